/*
 * Serves PulsarReader methods of reader-client interfaces by reading from Pulsar readers kept in a
 * map keyed by reader name. Methods without that annotation simply proceed. The first call for a
 * name creates its reader through the bean context, from the annotation, the message body type and
 * the invocation context; later calls reuse it. The return type decides between a blocking
 * readNext and readNextAsync, and between returning the whole Message or only its value. The same
 * map backs the registry lookups, and close releases the readers and empties it.
 */
package io.micronaut.pulsar.intercept;

import io.micronaut.aop.InterceptorBean;
import io.micronaut.aop.MethodInterceptor;
import io.micronaut.aop.MethodInvocationContext;
import io.micronaut.context.BeanContext;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.type.Argument;
import io.micronaut.core.util.StringUtils;
import io.micronaut.messaging.exceptions.MessagingClientException;
import io.micronaut.pulsar.PulsarReaderRegistry;
import io.micronaut.pulsar.annotation.PulsarReader;
import io.micronaut.pulsar.annotation.PulsarReaderClient;

import jakarta.annotation.PreDestroy;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.PulsarClientException;
import org.apache.pulsar.client.api.Reader;

/**
 * The interceptor of {@link PulsarReaderClient} interfaces: each {@link PulsarReader} method returns the next message
 * of its own reader, made on its first call; the value, or the {@link Message} where the method returns one.
 */
@InterceptorBean(PulsarReaderClient.class)
public class PulsarReaderAdvice implements MethodInterceptor<Object, Object>, PulsarReaderRegistry, AutoCloseable {

    /**
     * Keyed by readerName, or by the method name when that is empty. Two methods sharing a name
     * share one reader, built from whichever of them was called first.
     */
    private final Map<String, Reader<?>> readers = new ConcurrentHashMap<>();
    private final BeanContext beanContext;

    public PulsarReaderAdvice(BeanContext beanContext) {
        this.beanContext = beanContext;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object intercept(MethodInvocationContext<Object, Object> context) {
        final AnnotationValue<PulsarReader> annotation = context.getAnnotation(PulsarReader.class);
        if (annotation == null) {
            return context.proceed();
        }
        // Peels the return type in two steps. For CompletableFuture<Message<Order>>, async is
        // true, valueType is Message<Order>, wholeMessage is true and bodyType is Order. For a
        // plain String all three stay String. A raw CompletionStage or Message falls back to
        // Object.
        final Argument<?> returnType = context.getReturnType().asArgument();
        final boolean async = CompletionStage.class.isAssignableFrom(returnType.getType());
        final Argument<?> valueType = async ? returnType.getFirstTypeVariable().orElse(Argument.OBJECT_ARGUMENT) : returnType;
        final boolean wholeMessage = Message.class.isAssignableFrom(valueType.getType());
        final Argument<?> bodyType = wholeMessage ? valueType.getFirstTypeVariable().orElse(Argument.OBJECT_ARGUMENT) : valueType;
        final String name = annotation.stringValue("readerName").filter(StringUtils::isNotEmpty).orElse(context.getMethodName());
        final Reader<Object> reader = (Reader<Object>) readers.computeIfAbsent(name, n -> beanContext.createBean(Reader.class, Map.of(
                "annotationValue", annotation,
                "returnType", bodyType,
                "methodInvocationContext", context)));
        if (async) {
            return reader.readNextAsync().thenApply(message -> wholeMessage ? message : message.getValue());
        }
        // Blocks until a message arrives; a Pulsar failure is rethrown as MessagingClientException
        // naming the reader.
        try {
            final Message<Object> message = reader.readNext();
            return wholeMessage ? message : message.getValue();
        } catch (PulsarClientException e) {
            throw new MessagingClientException("Reader " + name + " cannot read: " + e.getMessage(), e);
        }
    }

    @Override
    public Reader<?> getReader(String name) {
        return readers.get(name);
    }

    @Override
    public Collection<Reader<?>> getReaders() {
        // An unmodifiable snapshot, which readers created later do not change.
        return List.copyOf(readers.values());
    }

    @Override
    @PreDestroy
    public void close() {
        // Closing is started on each reader without waiting for it. The map is then emptied, so
        // later lookups find nothing.
        readers.values().forEach(Reader::closeAsync);
        readers.clear();
    }
}
