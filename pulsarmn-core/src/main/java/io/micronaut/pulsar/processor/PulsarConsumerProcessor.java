/*
 * Turns each PulsarConsumer method of a PulsarSubscription bean into a subscribed Pulsar consumer
 * as the method is processed. The method's topic is resolved for the current tenant and its
 * consumer id is chosen. subscribe then derives the body schema from the parameters and installs a
 * listener that binds each message to the method's arguments. Subscribed consumers are kept in a
 * map keyed by consumer id, which the registry methods read and pause or resume, while a separate
 * set records which ids are paused. A subscription that fails is reported as an event and never
 * enters the map. close closes and forgets the stored consumers.
 */
package io.micronaut.pulsar.processor;

import io.micronaut.context.BeanContext;
import io.micronaut.context.event.ApplicationEventPublisher;
import io.micronaut.context.processor.ExecutableMethodProcessor;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.type.Argument;
import io.micronaut.core.util.StringUtils;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ExecutableMethod;
import io.micronaut.pulsar.MessageSchema;
import io.micronaut.pulsar.PulsarConsumerRegistry;
import io.micronaut.pulsar.annotation.MessageKey;
import io.micronaut.pulsar.annotation.MessageProperties;
import io.micronaut.pulsar.annotation.PulsarConsumer;
import io.micronaut.pulsar.annotation.PulsarSubscription;
import io.micronaut.pulsar.config.DefaultPulsarClientConfiguration;
import io.micronaut.pulsar.events.ConsumerSubscriptionFailedEvent;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.ConsumerBuilder;
import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.PulsarClientException;
import org.apache.pulsar.client.api.SubscriptionType;
import org.jspecify.annotations.NonNull;

/**
 * Subscribes a Pulsar consumer for each {@link PulsarConsumer} method of a {@link PulsarSubscription} bean; each message
 * is handed to the method, then acknowledged, or negatively acknowledged when the method throws.
 */
public class PulsarConsumerProcessor implements ExecutableMethodProcessor<PulsarConsumer>, PulsarConsumerRegistry, AutoCloseable {

    protected final TopicResolver topicResolver;
    /**
     * Holds only consumers whose subscribe succeeded, so the registry methods throw for any other
     * id.
     */
    private final Map<String, Consumer<?>> consumers = new ConcurrentHashMap<>();
    /**
     * Pause state lives here because isPaused answers from this set, not from the consumer itself.
     */
    private final Set<String> paused = ConcurrentHashMap.newKeySet();
    private final ApplicationEventPublisher<Object> applicationEventPublisher;
    private final BeanContext beanContext;
    private final PulsarClient pulsarClient;
    private final DefaultSchemaHandler simpleSchemaResolver;

    public PulsarConsumerProcessor(ApplicationEventPublisher<Object> applicationEventPublisher,
                                   BeanContext beanContext,
                                   PulsarClient pulsarClient,
                                   DefaultSchemaHandler simpleSchemaResolver,
                                   DefaultPulsarClientConfiguration pulsarClientConfiguration,
                                   TopicResolver topicResolver) {
        this.applicationEventPublisher = applicationEventPublisher;
        this.beanContext = beanContext;
        this.pulsarClient = pulsarClient;
        this.simpleSchemaResolver = simpleSchemaResolver;
        this.topicResolver = topicResolver;
    }

    @Override
    public <B> void process(BeanDefinition<B> beanDefinition, ExecutableMethod<B, ?> method) {
        // Placeholders are resolved once, at processing time, with whatever tenant is current
        // then.
        subscribe(beanDefinition, method, topicResolver.resolve(topic(method)), consumerId(beanDefinition, method));
    }

    protected static String topic(ExecutableMethod<?, ?> method) {
        // Throws NoSuchElementException when the annotation yields no topic value.
        return method.stringValue(PulsarConsumer.class, "topic").orElseThrow();
    }

    protected static String consumerId(BeanDefinition<?> beanDefinition, ExecutableMethod<?, ?> method) {
        // An empty consumerName counts as absent: method order on bean Listener then gets the id
        // Listener-order.
        return method.stringValue(PulsarConsumer.class, "consumerName").filter(StringUtils::isNotEmpty)
                .orElse(beanDefinition.getBeanType().getSimpleName() + "-" + method.getMethodName());
    }

    /**
     * Subscribes the method's consumer, or publishes a {@link ConsumerSubscriptionFailedEvent} when it cannot.
     *
     * @param beanDefinition the {@link PulsarSubscription} bean
     * @param method its {@link PulsarConsumer} method
     * @param topic the topic, resolved
     * @param consumerId the consumer's id and name
     * @param <B> the bean type
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <B> void subscribe(BeanDefinition<B> beanDefinition, ExecutableMethod<B, ?> method, String topic, String consumerId) {
        final B bean = beanContext.getBean(beanDefinition);
        final AnnotationValue<PulsarSubscription> subscription = beanDefinition.getAnnotation(PulsarSubscription.class);
        final Argument<?>[] allArguments = method.getArguments();
        // a suspend method's trailing Continuation is appended by ListenerKotlinHelper
        final Argument<?>[] arguments = method.isSuspend() ? Arrays.copyOf(allArguments, allArguments.length - 1) : allArguments;
        // byte[] stays the body type when no parameter carries the body.
        Class<?> bodyType = byte[].class;
        // The last body-carrying parameter wins. Message<Order> gives Order, and a raw Message
        // keeps byte[]. Any parameter not marked as key or properties and not a Consumer gives its
        // own type. For an annotated String key followed by Order order, the body type is Order.
        for (Argument<?> argument : arguments) {
            if (Message.class.isAssignableFrom(argument.getType())) {
                bodyType = argument.getFirstTypeVariable().map(Argument::getType).orElse((Class) byte[].class);
            } else if (!argument.isAnnotationPresent(MessageKey.class) && !argument.isAnnotationPresent(MessageProperties.class)
                    && !Consumer.class.isAssignableFrom(argument.getType())) {
                bodyType = argument.getType();
            }
        }
        // Runs for each delivered message and fills arguments in parameter order. Annotations are
        // checked before types, so a key or properties parameter never receives the body, and any
        // other plain parameter receives the decoded value.
        final MessageListenerResolver listener = (consumer, message) -> {
            final Object[] values = new Object[arguments.length];
            for (int i = 0; i < arguments.length; i++) {
                final Argument<?> argument = arguments[i];
                if (argument.isAnnotationPresent(MessageKey.class)) {
                    values[i] = message.getKey();
                } else if (argument.isAnnotationPresent(MessageProperties.class)) {
                    values[i] = message.getProperties();
                } else if (Message.class.isAssignableFrom(argument.getType())) {
                    values[i] = message;
                } else if (Consumer.class.isAssignableFrom(argument.getType())) {
                    values[i] = consumer;
                } else {
                    values[i] = message.getValue();
                }
            }
            // The acknowledgement is sent only after the method returns. An exception thrown by
            // the method leads to a negative acknowledgement instead, so the broker can deliver
            // the message again.
            try {
                if (method.isSuspend()) {
                    ListenerKotlinHelper.run(method, bean, values);
                } else {
                    method.invoke(bean, values);
                }
                consumer.acknowledgeAsync(message);
            } catch (Exception e) {
                consumer.negativeAcknowledge(message);
            }
        };
        // byte[] and String bodies get Pulsar's own schemas; other bodies use the annotation's
        // schema, or JSON when none is given. The subscription name defaults to the consumer id
        // plus -subscription, and the type defaults to Exclusive.
        final ConsumerBuilder<?> builder = pulsarClient.newConsumer(simpleSchemaResolver.decideSchema(bodyType,
                        method.enumValue(PulsarConsumer.class, "schema", MessageSchema.class).orElse(MessageSchema.JSON)))
                .topic(topic)
                .consumerName(consumerId)
                .subscriptionName(subscription.stringValue("subscriptionName").filter(StringUtils::isNotEmpty).orElse(consumerId + "-subscription"))
                .subscriptionType(subscription.enumValue("subscriptionType", SubscriptionType.class).orElse(SubscriptionType.Exclusive))
                .messageListener(listener);
        // An ackGroupTimeout string such as 100ms is converted to a Duration and passed on as 100
        // milliseconds. An empty value leaves the builder's own setting.
        subscription.stringValue("ackGroupTimeout").filter(StringUtils::isNotEmpty)
                .map(timeout -> beanContext.getConversionService().convertRequired(timeout, Duration.class))
                .ifPresent(timeout -> builder.acknowledgmentGroupTime(timeout.toMillis(), TimeUnit.MILLISECONDS));
        try {
            // Subscribing blocks until the broker answers. On failure, the event carries the
            // exception message and the consumer id, and nothing is stored.
            consumers.put(consumerId, builder.subscribe());
        } catch (PulsarClientException e) {
            applicationEventPublisher.publishEvent(new ConsumerSubscriptionFailedEvent(e.getMessage(), consumerId));
        }
    }

    private Consumer<?> consumer(String id) {
        // Shared lookup that turns an unknown id into IllegalArgumentException.
        final Consumer<?> consumer = consumers.get(id);
        if (consumer == null) {
            throw new IllegalArgumentException("No Pulsar consumer with the id " + id);
        }
        return consumer;
    }

    @Override
    public Map<String, Consumer<?>> getConsumers() {
        // Returns an unmodifiable copy, so callers cannot change the registry through it.
        return Map.copyOf(consumers);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Consumer<T> getConsumer(@NonNull String id) {
        return (Consumer<T>) consumer(id);
    }

    @Override
    public boolean consumerExists(@NonNull String id) {
        return consumers.containsKey(id);
    }

    @Override
    public Set<String> getConsumerIds() {
        return Set.copyOf(consumers.keySet());
    }

    @Override
    public boolean isPaused(@NonNull String id) {
        // Called only for its check, so an unknown id throws instead of being reported as
        // unpaused.
        consumer(id);
        return paused.contains(id);
    }

    @Override
    public void pause(@NonNull String id) {
        // The consumer is paused first, so an unknown id throws before the set is touched.
        consumer(id).pause();
        paused.add(id);
    }

    @Override
    public void resume(@NonNull String id) {
        consumer(id).resume();
        paused.remove(id);
    }

    @Override
    public void close() {
        // Closing is started on each consumer without waiting for it.
        consumers.values().forEach(Consumer::closeAsync);
        consumers.clear();
    }
}
