/*
 * Holds the client settings bound from the pulsar.* properties: the service URL, by default the
 * local broker on port 6650; the default tenant, by default public; and an optional service URL
 * provider injected from the application's qualified bean.
 */
package io.micronaut.pulsar.config;

import io.micronaut.context.annotation.ConfigurationProperties;
import io.micronaut.pulsar.annotation.PulsarServiceUrlProvider;

import jakarta.inject.Inject;

import java.util.Optional;

import org.apache.pulsar.client.api.ServiceUrlProvider;
import org.jspecify.annotations.Nullable;

/**
 * The Pulsar client configuration under {@code pulsar.*}.
 */
@ConfigurationProperties("pulsar")
public class DefaultPulsarClientConfiguration implements PulsarClientConfiguration {

    /**
     * Null when the application defines no bean with the qualifier; it is handed out only wrapped
     * in an Optional.
     */
    private final @Nullable ServiceUrlProvider serviceUrlProvider;
    private String serviceUrl = "pulsar://localhost:6650";
    private String defaultTenant = "public";

    /**
     * @param serviceUrlProvider the application's {@link PulsarServiceUrlProvider} bean, if it defines one
     */
    @Inject
    public DefaultPulsarClientConfiguration(@PulsarServiceUrlProvider @Nullable ServiceUrlProvider serviceUrlProvider) {
        this.serviceUrlProvider = serviceUrlProvider;
    }

    @Override
    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @Override
    public Optional<ServiceUrlProvider> getServiceUrlProvider() {
        // An absent provider becomes an empty Optional, which makes the client factory fall back
        // to getServiceUrl().
        return Optional.ofNullable(serviceUrlProvider);
    }

    @Override
    public String getDefaultTenant() {
        return defaultTenant;
    }

    public void setDefaultTenant(String defaultTenant) {
        this.defaultTenant = defaultTenant;
    }
}
