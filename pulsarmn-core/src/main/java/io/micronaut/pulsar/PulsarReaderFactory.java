package io.micronaut.pulsar;

import io.micronaut.aop.MethodInvocationContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.type.Argument;
import io.micronaut.core.util.StringUtils;
import io.micronaut.pulsar.annotation.PulsarReader;
import io.micronaut.pulsar.processor.DefaultSchemaHandler;
import io.micronaut.pulsar.processor.TopicResolver;

import org.apache.pulsar.client.api.MessageId;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Reader;

/**
 * Creates readers, a prototype for each {@code @PulsarReader Reader<T>} injection point and for each call of
 * {@code beanContext.createBean(Reader.class, ...)}.
 */
public class PulsarReaderFactory {

    private final PulsarClient pulsarClient;
    private final DefaultSchemaHandler simpleSchemaResolver;
    private final TopicResolver topicResolver;

    public PulsarReaderFactory(PulsarClient pulsarClient, DefaultSchemaHandler simpleSchemaResolver, TopicResolver topicResolver) {
        this.pulsarClient = pulsarClient;
        this.simpleSchemaResolver = simpleSchemaResolver;
        this.topicResolver = topicResolver;
    }

    /**
     * @param context the resolution context, which holds the injection point when the other values are null
     * @param annotationValue the {@link PulsarReader} of a reader client's method, or null
     * @param returnType the type of the messages' values, or null
     * @param methodInvocationContext the call of the reader client's method, or null
     * @param <T> the type of the messages' values
     * @param <R> the method's return type
     * @return the reader, connected
     */
    @SuppressWarnings("unchecked")
    public <T, R> Reader<T> getReaderByInjectionPoint(BeanResolutionContext context,
                                                      AnnotationValue<PulsarReader> annotationValue,
                                                      Argument<T> returnType,
                                                      MethodInvocationContext<T, R> methodInvocationContext) {
        AnnotationValue<PulsarReader> annotation = annotationValue;
        Class<T> bodyType = returnType == null ? null : returnType.getType();
        String name = methodInvocationContext == null ? null : methodInvocationContext.getMethodName();
        if (annotation == null) {
            final Argument<?> injectionPoint = context.getPath().stream()
                    .map(BeanResolutionContext.Segment::getArgument)
                    .filter(argument -> argument.isAnnotationPresent(PulsarReader.class))
                    .findFirst().orElseThrow(() -> new IllegalStateException("A Reader is injected without @PulsarReader"));
            annotation = injectionPoint.getAnnotation(PulsarReader.class);
            bodyType = (Class<T>) injectionPoint.getFirstTypeVariable().orElse(Argument.OBJECT_ARGUMENT).getType();
            name = injectionPoint.getName();
        }
        return pulsarClient.newReader(simpleSchemaResolver.decideSchema(bodyType, annotation.enumValue("schema", MessageSchema.class).orElse(MessageSchema.JSON)))
                .topic(topicResolver.resolve(annotation.stringValue("topic").orElseThrow()))
                .readerName(annotation.stringValue("readerName").filter(StringUtils::isNotEmpty).orElse(name))
                .startMessageId(annotation.isTrue("startMessageLatest") ? MessageId.latest : MessageId.earliest)
                .createAsync()
                .join();
    }
}
