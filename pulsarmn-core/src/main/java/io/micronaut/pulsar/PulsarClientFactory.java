/*
 * Builds the one Pulsar client from the configuration and runs it on the given netty event loop
 * group. A configured service URL provider takes precedence over the plain URL, and a failed build
 * surfaces as an unchecked exception.
 */
package io.micronaut.pulsar;

import io.micronaut.pulsar.config.PulsarClientConfiguration;
import io.netty.channel.EventLoopGroup;

import java.util.Optional;

import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.PulsarClientException;
import org.apache.pulsar.client.api.ServiceUrlProvider;
import org.apache.pulsar.client.impl.PulsarClientImpl;
import org.apache.pulsar.client.impl.conf.ClientConfigurationData;

/**
 * Creates the {@link PulsarClient} bean on Micronaut's netty event loop group.
 */
public class PulsarClientFactory {

    public PulsarClient pulsarClient(PulsarClientConfiguration pulsarClientConfiguration, EventLoopGroup eventLoopGroup) {
        final Optional<ServiceUrlProvider> provider = pulsarClientConfiguration.getServiceUrlProvider();
        final ClientConfigurationData conf = new ClientConfigurationData();
        // The provider's URL wins over the configured one. Either way conf always holds a URL,
        // which the error message below also reads.
        conf.setServiceUrl(provider.map(ServiceUrlProvider::getServiceUrl).orElseGet(pulsarClientConfiguration::getServiceUrl));
        // The provider itself is set on the client configuration only when present; otherwise that
        // field is left unset.
        provider.ifPresent(conf::setServiceUrlProvider);
        try {
            return PulsarClientImpl.builder().conf(conf).eventLoopGroup(eventLoopGroup).build();
        } catch (PulsarClientException e) {
            // Wraps the checked PulsarClientException so this bean method needs no throws clause,
            // naming the URL that failed.
            throw new IllegalStateException("Cannot create the Pulsar client for " + conf.getServiceUrl(), e);
        }
    }
}
