/*
 * Integration test of the multitenant module against a live broker and its admin REST API. Tenants
 * come from the tenantId system property through Micronaut Multitenancy's system-property
 * resolver. Producers on a {tenant} topic send to the current tenant's topic, consumers on it
 * subscribe only after a PulsarTenantDiscoveredEvent, and plain topics behave as they would
 * without tenants. A second test checks the error raised when a schema's resolver bean is absent.
 */
package io.micronaut.pulsar;

import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.context.event.ApplicationEventListener;
import io.micronaut.messaging.exceptions.MessagingClientException;
import io.micronaut.pulsar.annotation.PulsarConsumer;
import io.micronaut.pulsar.annotation.PulsarProducer;
import io.micronaut.pulsar.annotation.PulsarProducerClient;
import io.micronaut.pulsar.annotation.PulsarSubscription;
import io.micronaut.pulsar.events.ProducerSubscriptionFailedEvent;
import io.micronaut.pulsar.events.PulsarTenantDiscoveredEvent;
import io.micronaut.pulsar.processor.DefaultSchemaHandler;

import jakarta.inject.Singleton;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.MessageId;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Reader;
import org.apache.pulsar.client.api.Schema;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MultiTenantTest {

    static final String SERVICE_URL = Optional.ofNullable(System.getenv("PULSAR_SERVICE_URL")).orElse("pulsar://localhost:6650");
    static final String ADMIN_URL = Optional.ofNullable(System.getenv("PULSAR_ADMIN_URL")).orElse("http://localhost:8080");
    /**
     * Holds the placeholder, so producing and consuming on it depend on the tenant; PLAIN_TOPIC
     * does not.
     */
    static final String TOPIC = "persistent://{tenant}/default/mt-orders";
    static final String PLAIN_TOPIC = "persistent://public/default/mt-plain";

    @Requires(property = "multitenant-test")
    @PulsarProducerClient
    interface TenantClient {
        @PulsarProducer(TOPIC)
        void send(String text);

        @PulsarProducer(PLAIN_TOPIC)
        void sendPlain(String text);
    }

    @Requires(property = "multitenant-test")
    @PulsarSubscription(subscriptionName = "mt")
    static class TenantListener {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        @PulsarConsumer(value = TOPIC, consumerName = "orders")
        void receive(Message<String> message) {
            // The topic name is kept with the value so the test can tell which tenant's topic
            // delivered it.
            received.add(message.getTopicName() + " " + message.getValue());
        }

        @PulsarConsumer(value = PLAIN_TOPIC, consumerName = "plain")
        void receivePlain(String text) {
            received.add(text);
        }
    }

    @Singleton
    @Requires(property = "multitenant-test")
    static class Failures implements ApplicationEventListener<ProducerSubscriptionFailedEvent> {
        final List<ProducerSubscriptionFailedEvent> events = new CopyOnWriteArrayList<>();

        @Override
        public void onApplicationEvent(ProducerSubscriptionFailedEvent event) {
            events.add(event);
        }
    }

    /**
     * Creates the tenant, then its default namespace, through PUT calls to the admin API. The
     * namespace call needs the tenant to exist already. Responses are discarded unchecked, so a
     * tenant left from an earlier run does not stop the test.
     */
    static void createTenant(String tenant) throws Exception {
        final HttpClient http = HttpClient.newHttpClient();
        for (String path : List.of("/admin/v2/tenants/" + tenant, "/admin/v2/namespaces/" + tenant + "/default")) {
            http.send(HttpRequest.newBuilder(URI.create(ADMIN_URL + path)).header("Content-Type", "application/json")
                    .PUT(HttpRequest.BodyPublishers.ofString("{\"allowedClusters\":[\"standalone\"]}")).build(), HttpResponse.BodyHandlers.discarding());
        }
    }

    /**
     * The system-property tenant resolver reads this property when send runs, which chooses the
     * tenant's topic and producer.
     */
    static void sendAs(ApplicationContext context, String tenant, String text) {
        System.setProperty("tenantId", tenant);
        context.getBean(TenantClient.class).send(text);
    }

    /**
     * Cleared after each test so a tenant set here does not leak into the next one.
     */
    @AfterEach
    void clearTenant() {
        System.clearProperty("tenantId");
    }

    @Test
    void sendsAndReceivesPerTenant() throws Exception {
        createTenant("tenant-a");
        createTenant("tenant-b");
        // Turns on Micronaut Multitenancy's system-property tenant resolver, which sendAs feeds
        // through tenantId.
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", SERVICE_URL, "multitenant-test", true,
                "micronaut.multitenancy.tenantresolver.systemproperty.enabled", true))) {
            final PulsarConsumerRegistry consumers = context.getBean(PulsarConsumerRegistry.class);
            // a topic without {tenant} is subscribed at startup, with no tenant set
            assertEquals(Set.of("plain"), consumers.getConsumerIds());
            // Only this event subscribes the {tenant} consumer, and only for tenant-a.
            context.publishEvent(new PulsarTenantDiscoveredEvent("tenant-a"));
            assertEquals(Set.of("plain", "orders-tenant-a"), consumers.getConsumerIds());

            sendAs(context, "tenant-a", "for a");
            sendAs(context, "tenant-b", "for b");
            final TenantListener listener = context.getBean(TenantListener.class);
            // Only tenant-a's message arrives, from its resolved topic.
            assertEquals("persistent://tenant-a/default/mt-orders for a", listener.received.poll(10, TimeUnit.SECONDS));
            // tenant-b was never announced, so no consumer reads its topic and nothing more
            // arrives.
            assertNull(listener.received.poll(2, TimeUnit.SECONDS));
            // A reader starting from the earliest message shows that the tenant-b send did reach
            // its own topic.
            try (Reader<String> reader = context.getBean(PulsarClient.class).newReader(Schema.STRING)
                    .topic("persistent://tenant-b/default/mt-orders").startMessageId(MessageId.earliest).create()) {
                assertEquals("for b", reader.readNext(10, TimeUnit.SECONDS).getValue());
            }
            // There is one producer per tenant for the send method, named with the tenant suffix;
            // sendPlain has not run yet.
            assertEquals(Set.of("send-tenant-a", "send-tenant-b"), context.getBean(PulsarProducerRegistry.class).getProducerIds());

            // The plain topic has a single producer and consumer whatever the tenant, so both
            // sends arrive, in order.
            System.setProperty("tenantId", "tenant-a");
            context.getBean(TenantClient.class).sendPlain("plain from a");
            System.setProperty("tenantId", "tenant-b");
            context.getBean(TenantClient.class).sendPlain("plain from b");
            assertEquals("plain from a", listener.received.poll(10, TimeUnit.SECONDS));
            assertEquals("plain from b", listener.received.poll(10, TimeUnit.SECONDS));

            // This tenant was never created, so making its producer fails. The call throws, and
            // exactly one failure event is published, carrying the method's producer name without
            // a tenant suffix.
            assertThrows(MessagingClientException.class, () -> sendAs(context, "no-such-tenant", "lost"));
            final List<ProducerSubscriptionFailedEvent> events = context.getBean(Failures.class).events;
            assertEquals(1, events.size());
            assertEquals("send", events.get(0).getProducerName());
        }
    }

    @Test
    void schemaWithoutItsResolverSaysWhatIsMissing() {
        // this module's classpath has no micronaut-protobuff-support, so PROTOBUF_SCHEMA_RESOLVER is absent
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", SERVICE_URL))) {
            final IllegalStateException e = assertThrows(IllegalStateException.class,
                    () -> context.getBean(DefaultSchemaHandler.class).decideSchema(Integer.class, MessageSchema.PROTOBUF));
            assertTrue(e.getMessage().contains("PROTOBUF_SCHEMA_RESOLVER") && e.getMessage().contains("ProtobufferCodec"), e.getMessage());
        }
    }
}
