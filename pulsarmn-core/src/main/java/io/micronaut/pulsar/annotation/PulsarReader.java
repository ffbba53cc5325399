package io.micronaut.pulsar.annotation;

import io.micronaut.context.annotation.AliasFor;
import io.micronaut.pulsar.MessageSchema;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an injected {@code Reader<T>}, or a method of a {@link PulsarReaderClient} interface that returns the next message, reading the topic.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface PulsarReader {

    /**
     * @return the topic, which may hold the {@code {tenant}} placeholder
     */
    @AliasFor(member = "topic")
    String value() default "";

    /**
     * @return the topic, which may hold the {@code {tenant}} placeholder
     */
    @AliasFor(member = "value")
    String topic() default "";

    /**
     * @return The name of the reader, default derived from the injection point or the method
     */
    String readerName() default "";

    /**
     * @return the schema of a body that is neither a String nor a byte[]
     */
    MessageSchema schema() default MessageSchema.JSON;

    /**
     * @return whether a new reader starts at the latest message, default false: at the earliest
     */
    boolean startMessageLatest() default false;
}
