/*
 * Immutable failure event carrying why a consumer could not subscribe and that consumer's id, both
 * exactly as passed to the constructor.
 */
package io.micronaut.pulsar.events;

/**
 * Published when a consumer cannot subscribe.
 */
public final class ConsumerSubscriptionFailedEvent implements PulsarFailureEvent {

    private final String reason;
    private final String consumerId;

    public ConsumerSubscriptionFailedEvent(String reason, String consumerId) {
        this.reason = reason;
        this.consumerId = consumerId;
    }

    @Override
    public String getReason() {
        return reason;
    }

    public String getConsumerId() {
        return consumerId;
    }
}
