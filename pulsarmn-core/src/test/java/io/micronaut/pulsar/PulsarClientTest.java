/*
 * Integration tests that run a Micronaut context against a live Pulsar broker. They cover the
 * client bean built from configuration, a ServiceUrlProvider bean taking the place of the
 * configured URL, and tenant substitution by the default TopicResolver. Each test closes its own
 * context, and the roundTrip helper, shared with SchemaTest, sends one value and returns what a
 * new subscription receives.
 */
package io.micronaut.pulsar;

import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.context.event.ApplicationEventListener;
import io.micronaut.pulsar.annotation.PulsarServiceUrlProvider;
import io.micronaut.pulsar.events.PulsarFailureEvent;
import io.micronaut.pulsar.processor.TopicResolver;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.Producer;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.client.api.ServiceUrlProvider;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PulsarClientTest {

    /**
     * The broker URL comes from the PULSAR_SERVICE_URL environment variable, else a local default;
     * ReaderTest, SchemaTest and the provider bean below reuse it.
     */
    static final String SERVICE_URL = Optional.ofNullable(System.getenv("PULSAR_SERVICE_URL")).orElse("pulsar://localhost:6650");

    static <T> T roundTrip(PulsarClient client, Schema<T> schema, String topic, T value) throws Exception {
        // The consumer is subscribed before the producer sends, because a new Pulsar subscription
        // starts at the latest message by default and would miss an earlier one; the random
        // subscription name keeps separate calls from sharing a subscription.
        try (Consumer<T> consumer = client.newConsumer(schema).topic(topic).subscriptionName(UUID.randomUUID().toString()).subscribe();
             Producer<T> producer = client.newProducer(schema).topic(topic).create()) {
            producer.send(value);
            // receive with a timeout returns null when nothing arrives within ten seconds, so a
            // lost message fails here with a NullPointerException.
            return consumer.receive(10, TimeUnit.SECONDS).getValue();
        }
    }

    @Test
    void clientFromConfigurationSendsAndReceives() throws Exception {
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", SERVICE_URL))) {
            assertEquals("hello", roundTrip(context.getBean(PulsarClient.class), Schema.STRING, "client-config", "hello"));
        }
    }

    @Test
    void serviceUrlProviderBeanIsUsedInPlaceOfTheUrl() throws Exception {
        // The configured URL does not point at the broker, so the round trip succeeds only if the
        // client connects through the provider's URL; the url-provider property is what enables
        // that provider bean.
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", "pulsar://localhost:1", "url-provider", true))) {
            final PulsarClient client = context.getBean(PulsarClient.class);
            assertEquals("hello", roundTrip(client, Schema.STRING, "client-provider", "hello"));
            assertEquals(1, context.getBean(LocalServiceUrlProvider.class).initializations.get());
            client.closeAsync().get(5, TimeUnit.SECONDS);
        }
    }

    @Test
    void defaultTopicResolverPutsTheConfiguredTenant() {
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", SERVICE_URL, "pulsar.default-tenant", "acme"))) {
            // The {tenant} placeholder is replaced by the pulsar.default-tenant value, acme.
            assertEquals("persistent://acme/default/orders", context.getBean(TopicResolver.class).resolve("persistent://{tenant}/default/orders"));
        }
    }

    @Singleton
    static class FailureEvents implements ApplicationEventListener<PulsarFailureEvent> {
        final List<PulsarFailureEvent> events = new CopyOnWriteArrayList<>();

        @Override
        public void onApplicationEvent(PulsarFailureEvent event) {
            events.add(event);
        }
    }

    @Singleton
    @PulsarServiceUrlProvider
    @Requires(property = "url-provider")
    static class LocalServiceUrlProvider implements ServiceUrlProvider {
        final AtomicInteger initializations = new AtomicInteger();

        @Override
        public void initialize(PulsarClient client) {
            initializations.incrementAndGet();
        }

        @Override
        public String getServiceUrl() {
            return SERVICE_URL;
        }
    }
}
