package io.micronaut.pulsar.annotation;

import io.micronaut.context.annotation.AliasFor;
import io.micronaut.context.annotation.Executable;
import io.micronaut.pulsar.MessageSchema;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a {@link PulsarSubscription} bean that receives the messages of the topic.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Executable(processOnStartup = true)
public @interface PulsarConsumer {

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
     * @return The id of the consumer, default derived from the bean and the method
     */
    String consumerName() default "";

    /**
     * @return the schema of a body that is neither a String nor a byte[]
     */
    MessageSchema schema() default MessageSchema.JSON;
}
