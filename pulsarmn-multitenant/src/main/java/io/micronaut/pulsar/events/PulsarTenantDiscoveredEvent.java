package io.micronaut.pulsar.events;

/**
 * Published by the application when it learns of a tenant: the consumers of {@code {tenant}} topics then subscribe to
 * that tenant's topics.
 */
public final class PulsarTenantDiscoveredEvent {

    private final String tenant;

    public PulsarTenantDiscoveredEvent(String tenant) {
        this.tenant = tenant;
    }

    public String getTenant() {
        return tenant;
    }
}
