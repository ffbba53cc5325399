package io.micronaut.pulsar.annotation;

import io.micronaut.context.annotation.AliasFor;
import io.micronaut.pulsar.MessageSchema;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the producer, sending its body argument to the topic.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PulsarProducer {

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
     * @return The name of the producer, default the method's name
     */
    String producerName() default "";

    /**
     * @return the schema of a body that is neither a String nor a byte[]
     */
    MessageSchema schema() default MessageSchema.JSON;
}
