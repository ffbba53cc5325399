package io.micronaut.pulsar.events;

/**
 * Interface for failure events with message reason.
 *
 */
public interface PulsarFailureEvent {

    /**
     * Get reason of the failure.
     *
     * @return the reason of the failure event
     */
    String getReason();
}
