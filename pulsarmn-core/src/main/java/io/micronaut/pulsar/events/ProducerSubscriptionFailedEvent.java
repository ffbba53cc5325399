/*
 * Immutable failure event that PulsarProducerAdvice publishes when creating a producer throws,
 * carrying the innermost cause's message and the producer's name.
 */
package io.micronaut.pulsar.events;

/**
 * Published when a producer cannot be created.
 */
public final class ProducerSubscriptionFailedEvent implements PulsarFailureEvent {

    private final String reason;
    private final String producerName;

    public ProducerSubscriptionFailedEvent(String reason, String producerName) {
        this.reason = reason;
        this.producerName = producerName;
    }

    @Override
    public String getReason() {
        return reason;
    }

    public String getProducerName() {
        return producerName;
    }
}
