package io.micronaut.pulsar.annotation;

import io.micronaut.messaging.annotation.MessageListener;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.apache.pulsar.client.api.SubscriptionType;

/**
 * Annotation for defining specific pulsar consumer. The annotation must be present on a configuration bean
 * along with {@link MessageListener} to generate pulsar consumer.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@MessageListener
@Target(ElementType.TYPE)
@Documented
public @interface PulsarSubscription {

    /**
     * Name of the subscription.
     *
     * @return The name of the subscription
     */
    String subscriptionName() default "";

    /**
     * Type of Pulsar subscription which might be {@code Exclusive}, {@code Shared}, {@code Failover} or {@code Key_Shared}
     *
     * @return The subscription type
     */
    SubscriptionType subscriptionType() default SubscriptionType.Exclusive;

    /**
     * The timeout alias (duration modifier like ms, s, m) for grouping the ACK of the messages and then acknowledging them in a single request,
     * useful for reducing the number of write requests broker receives from the consumer,
     * for example, setting the option to {@code ackGroupTimeout="100ms"} will group messages acknowledgement in every 100ms.
     *
     * @return the time interval to group acknowledgements.
     */
    String ackGroupTimeout() default "";
}
