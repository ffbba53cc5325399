package io.micronaut.pulsar;

import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.type.Argument;
import io.micronaut.core.util.StringUtils;
import io.micronaut.pulsar.annotation.MessageKey;
import io.micronaut.pulsar.annotation.MessageProperties;
import io.micronaut.pulsar.annotation.PulsarProducer;
import io.micronaut.pulsar.processor.DefaultSchemaHandler;
import io.micronaut.pulsar.processor.TopicResolver;

import java.util.Arrays;

import org.apache.pulsar.client.api.Producer;
import org.apache.pulsar.client.api.PulsarClient;

/**
 * Creates the producer of a {@link PulsarProducer} method, a prototype for each call of
 * {@code beanContext.createBean(Producer.class, ...)}.
 */
public class PulsarProducerFactory {

    private final TopicResolver topicResolver;

    public PulsarProducerFactory(TopicResolver topicResolver) {
        this.topicResolver = topicResolver;
    }

    /**
     * @param pulsarClient the client
     * @param annotationValue the method's {@link PulsarProducer}
     * @param methodArguments the method's arguments: the one not annotated {@link MessageKey} or {@link MessageProperties} is the body
     * @param simpleSchemaResolver the schema handler
     * @param annotatedMethodName the method's name, the producer's name unless the annotation gives one
     * @param <T> the body type
     * @return the producer, connected
     */
    @SuppressWarnings("unchecked")
    public <T> Producer<T> createProducer(PulsarClient pulsarClient,
                                          AnnotationValue<PulsarProducer> annotationValue,
                                          Argument<T>[] methodArguments,
                                          DefaultSchemaHandler simpleSchemaResolver,
                                          String annotatedMethodName) {
        final Class<T> bodyType = (Class<T>) Arrays.stream(methodArguments)
                .filter(a -> !a.isAnnotationPresent(MessageKey.class) && !a.isAnnotationPresent(MessageProperties.class))
                .findFirst().orElseThrow(() -> new IllegalArgumentException(annotatedMethodName + " has no body argument"))
                .getType();
        return pulsarClient.newProducer(simpleSchemaResolver.decideSchema(bodyType, annotationValue.enumValue("schema", MessageSchema.class).orElse(MessageSchema.JSON)))
                .topic(topicResolver.resolve(annotationValue.stringValue("topic").orElseThrow()))
                .producerName(annotationValue.stringValue("producerName").filter(StringUtils::isNotEmpty).orElse(annotatedMethodName))
                .createAsync()
                .join();
    }
}
