package io.micronaut.pulsar.config;

import java.util.Optional;

import org.apache.pulsar.client.api.ServiceUrlProvider;

/**
 * What the Pulsar client and the topic resolution read from the configuration.
 */
public interface PulsarClientConfiguration {

    /**
     * @return the URL of the Pulsar service, such as {@code pulsar://localhost:6650}
     */
    String getServiceUrl();

    /**
     * @return the provider that gives the service URL in place of {@link #getServiceUrl()}, when there is one
     */
    Optional<ServiceUrlProvider> getServiceUrlProvider();

    /**
     * @return the tenant that a {@code {tenant}} placeholder of a topic stands for
     */
    String getDefaultTenant();
}
