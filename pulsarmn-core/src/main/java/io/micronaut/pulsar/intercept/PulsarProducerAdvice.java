/*
 * Intercepts calls on producer client interfaces and turns each call of a PulsarProducer method
 * into one Pulsar message. Producers come from the bean context's Producer factory on first use
 * and are cached by producerId, and the same cache backs the registry methods. A MessageKey
 * argument fills the key, a MessageProperties argument the properties, and any other argument the
 * value. Closing starts closing every cached producer and empties the cache.
 */
package io.micronaut.pulsar.intercept;

import io.micronaut.aop.MethodInterceptor;
import io.micronaut.aop.MethodInvocationContext;
import io.micronaut.context.BeanContext;
import io.micronaut.context.event.ApplicationEventPublisher;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.convert.ConversionService;
import io.micronaut.core.type.Argument;
import io.micronaut.core.util.StringUtils;
import io.micronaut.messaging.exceptions.MessagingClientException;
import io.micronaut.pulsar.PulsarProducerRegistry;
import io.micronaut.pulsar.annotation.MessageKey;
import io.micronaut.pulsar.annotation.MessageProperties;
import io.micronaut.pulsar.annotation.PulsarProducer;
import io.micronaut.pulsar.annotation.PulsarProducerClient;
import io.micronaut.pulsar.events.ProducerSubscriptionFailedEvent;
import io.micronaut.pulsar.processor.DefaultSchemaHandler;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.pulsar.client.api.Producer;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.PulsarClientException;
import org.apache.pulsar.client.api.TypedMessageBuilder;
import org.jspecify.annotations.NonNull;

/**
 * The interceptor of {@link PulsarProducerClient} interfaces: each {@link PulsarProducer} method sends its body argument
 * through its own producer, made on its first call.
 */
public class PulsarProducerAdvice implements MethodInterceptor<Object, Object>, PulsarProducerRegistry, AutoCloseable {

    /**
     * A concurrent map, so computeIfAbsent creates at most one producer per id even when first
     * calls race.
     */
    private final Map<String, Producer<?>> producers = new ConcurrentHashMap<>();
    private final PulsarClient pulsarClient;
    private final DefaultSchemaHandler simpleSchemaResolver;
    private final BeanContext beanContext;
    private final ApplicationEventPublisher<ProducerSubscriptionFailedEvent> applicationEventPublisher;
    private final ConversionService conversionService;

    public PulsarProducerAdvice(PulsarClient pulsarClient,
                                DefaultSchemaHandler simpleSchemaResolver,
                                BeanContext beanContext,
                                ApplicationEventPublisher<ProducerSubscriptionFailedEvent> applicationEventPublisher,
                                ConversionService conversionService) {
        this.pulsarClient = pulsarClient;
        this.simpleSchemaResolver = simpleSchemaResolver;
        this.beanContext = beanContext;
        this.applicationEventPublisher = applicationEventPublisher;
        this.conversionService = conversionService;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object intercept(MethodInvocationContext<Object, Object> context) {
        final AnnotationValue<PulsarProducer> annotation = context.getAnnotation(PulsarProducer.class);
        if (annotation == null) {
            // Methods without PulsarProducer run their own implementation unchanged.
            return context.proceed();
        }
        // An empty producerName counts as unset, so a method send without a name gets the producer
        // named send.
        final String producerName = annotation.stringValue("producerName").filter(StringUtils::isNotEmpty).orElse(context.getMethodName());
        // Two methods with the same producer name share one producer even if their topics differ,
        // because producerId ignores the topic; the first call's arguments then decide the schema.
        final Producer<Object> producer = (Producer<Object>) producers.computeIfAbsent(producerId(producerName, annotation.stringValue("topic").orElseThrow()), id -> {
            try {
                return beanContext.createBean(Producer.class, Map.of(
                        "pulsarClient", pulsarClient,
                        "annotationValue", annotation,
                        "methodArguments", context.getArguments(),
                        "simpleSchemaResolver", simpleSchemaResolver,
                        "annotatedMethodName", context.getMethodName()));
            } catch (RuntimeException e) {
                // Walks to the innermost cause, so the event and the exception report the
                // underlying error rather than the bean-creation wrapper.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                applicationEventPublisher.publishEvent(new ProducerSubscriptionFailedEvent(cause.getMessage(), producerName));
                // Throwing inside computeIfAbsent stores no entry, so the next call tries to
                // create the producer again.
                throw new MessagingClientException("Producer " + producerName + " cannot be created: " + cause.getMessage(), e);
            }
        });
        final TypedMessageBuilder<Object> message = producer.newMessage();
        final Argument<?>[] arguments = context.getArguments();
        final Object[] values = context.getParameterValues();
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i].isAnnotationPresent(MessageKey.class)) {
                // The key goes through the conversion service, so an argument of 42 becomes the
                // key "42"; convertRequired throws when no conversion exists.
                message.key(conversionService.convertRequired(values[i], String.class));
            } else if (arguments[i].isAnnotationPresent(MessageProperties.class)) {
                message.properties((Map<String, String>) values[i]);
            } else {
                // Each remaining argument sets the value, so with several the last one wins.
                message.value(values[i]);
            }
        }
        // A method returning a CompletionStage gets the asynchronous send's future and does not
        // block. Any other return type gets the MessageId from the blocking send.
        if (CompletionStage.class.isAssignableFrom(context.getReturnType().getType())) {
            return message.sendAsync();
        }
        try {
            return message.send();
        } catch (PulsarClientException e) {
            // Only the blocking path wraps send failures; the asynchronous path reports them by
            // completing the returned future exceptionally.
            throw new MessagingClientException("Producer " + producerName + " cannot send: " + e.getMessage(), e);
        }
    }

    /**
     * @param producerName the name of a method's producer
     * @param topic the topic of its annotation
     * @return the id of that producer in this registry
     */
    protected String producerId(String producerName, String topic) {
        // Ignores the topic. A subclass can override this so that same-named methods on different
        // topics get their own producers.
        return producerName;
    }

    @Override
    public Map<String, Producer<?>> getProducers() {
        return Map.copyOf(producers);
    }

    @Override
    public Producer<?> getProducer(@NonNull String id) {
        return producers.get(id);
    }

    @Override
    public Set<String> getProducerIds() {
        return Set.copyOf(producers.keySet());
    }

    @Override
    public void close() {
        // closeAsync does not wait for the closes to finish. The cache is then cleared, so a later
        // call would create a fresh producer.
        producers.values().forEach(Producer::closeAsync);
        producers.clear();
    }
}
