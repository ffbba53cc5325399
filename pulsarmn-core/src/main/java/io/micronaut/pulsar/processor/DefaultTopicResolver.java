/*
 * Supplies the tenant that the inherited resolve methods put in place of the {tenant} placeholder,
 * asking the configuration on every call.
 */
package io.micronaut.pulsar.processor;

import io.micronaut.pulsar.config.PulsarClientConfiguration;

/**
 * Resolves topics for the tenant configured as {@code pulsar.default-tenant}.
 */
public class DefaultTopicResolver implements TopicResolver {

    private final PulsarClientConfiguration pulsarClientConfiguration;

    public DefaultTopicResolver(PulsarClientConfiguration pulsarClientConfiguration) {
        this.pulsarClientConfiguration = pulsarClientConfiguration;
    }

    @Override
    public String currentTenant() {
        // With a default tenant of "acme", the topic "{tenant}-words" resolves to "acme-words".
        return pulsarClientConfiguration.getDefaultTenant();
    }
}
