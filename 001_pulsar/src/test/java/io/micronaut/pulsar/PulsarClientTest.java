package io.micronaut.pulsar;

import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.pulsar.annotation.PulsarServiceUrlProvider;
import io.micronaut.pulsar.processor.TopicResolver;

import jakarta.inject.Singleton;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.Producer;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.client.api.ServiceUrlProvider;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PulsarClientTest {

    static final String SERVICE_URL = Optional.ofNullable(System.getenv("PULSAR_SERVICE_URL")).orElse("pulsar://localhost:6650");

    static void roundTrip(PulsarClient client, String topic) throws Exception {
        try (Consumer<String> consumer = client.newConsumer(Schema.STRING).topic(topic).subscriptionName("check").subscribe();
             Producer<String> producer = client.newProducer(Schema.STRING).topic(topic).create()) {
            producer.send("hello " + topic);
            assertEquals("hello " + topic, consumer.receive(10, TimeUnit.SECONDS).getValue());
        }
    }

    @Test
    void clientFromConfigurationSendsAndReceives() throws Exception {
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", SERVICE_URL))) {
            roundTrip(context.getBean(PulsarClient.class), "client-config");
        }
    }

    @Test
    void serviceUrlProviderBeanIsUsedInPlaceOfTheUrl() throws Exception {
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", "pulsar://localhost:1", "url-provider", true))) {
            roundTrip(context.getBean(PulsarClient.class), "client-provider");
        }
    }

    @Test
    void defaultTopicResolverPutsTheConfiguredTenant() {
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", SERVICE_URL, "pulsar.default-tenant", "acme"))) {
            assertEquals("persistent://acme/default/orders", context.getBean(TopicResolver.class).resolve("persistent://{tenant}/default/orders"));
        }
    }

    @Singleton
    @PulsarServiceUrlProvider
    @Requires(property = "url-provider")
    static class LocalServiceUrlProvider implements ServiceUrlProvider {
        @Override
        public void initialize(PulsarClient client) {
        }

        @Override
        public String getServiceUrl() {
            return SERVICE_URL;
        }
    }
}
