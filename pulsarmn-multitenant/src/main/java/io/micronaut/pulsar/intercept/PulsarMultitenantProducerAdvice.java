package io.micronaut.pulsar.intercept;

import io.micronaut.context.BeanContext;
import io.micronaut.context.event.ApplicationEventPublisher;
import io.micronaut.core.convert.ConversionService;
import io.micronaut.pulsar.events.ProducerSubscriptionFailedEvent;
import io.micronaut.pulsar.processor.DefaultSchemaHandler;
import io.micronaut.pulsar.processor.TopicResolver;

import org.apache.pulsar.client.api.PulsarClient;

/**
 * A producer for each method and tenant of a {@code {tenant}} topic, the tenant being the current one when the method
 * is called; one producer for each method of another topic.
 */
public class PulsarMultitenantProducerAdvice extends PulsarProducerAdvice {

    private final TopicResolver topicResolver;

    public PulsarMultitenantProducerAdvice(PulsarClient pulsarClient,
                                           DefaultSchemaHandler simpleSchemaResolver,
                                           BeanContext beanContext,
                                           ApplicationEventPublisher<ProducerSubscriptionFailedEvent> applicationEventPublisher,
                                           TopicResolver topicResolver,
                                           ConversionService conversionService) {
        super(pulsarClient, simpleSchemaResolver, beanContext, applicationEventPublisher, conversionService);
        this.topicResolver = topicResolver;
    }

    @Override
    protected String producerId(String producerName, String topic) {
        return topic.contains(TopicResolver.TENANT_PLACEHOLDER) ? producerName + "-" + topicResolver.currentTenant() : producerName;
    }
}
