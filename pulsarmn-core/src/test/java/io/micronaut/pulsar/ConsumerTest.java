/*
 * Checks the consumer support end to end against a live Pulsar broker. A Listener bean, enabled by
 * the consumer-test property, declares one consumer per case. Messages sent by a plain producer
 * are recorded by those methods into a queue or counters that the tests poll. The cases cover
 * argument binding and acknowledgement, redelivery after a throwing method, pausing and resuming
 * through the registry, and the failure event of a subscription that cannot be made. All tests
 * share one context, started once and closed at the end.
 */
package io.micronaut.pulsar;

import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.pulsar.SchemaTest.Order;
import io.micronaut.pulsar.annotation.MessageKey;
import io.micronaut.pulsar.annotation.MessageProperties;
import io.micronaut.pulsar.annotation.PulsarConsumer;
import io.micronaut.pulsar.annotation.PulsarSubscription;
import io.micronaut.pulsar.events.ConsumerSubscriptionFailedEvent;
import io.micronaut.pulsar.events.PulsarFailureEvent;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Schema;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsumerTest {

    /**
     * The broker's admin REST endpoint, used only to read topic stats. The environment variable
     * overrides the local default.
     */
    static final String ADMIN_URL = Optional.ofNullable(System.getenv("PULSAR_ADMIN_URL")).orElse("http://localhost:8080");

    static ApplicationContext context;
    static PulsarClient client;
    static Listener listener;

    @Requires(property = "consumer-test")
    @PulsarSubscription(subscriptionName = "consumer-test", ackGroupTimeout = "100ms")
    static class Listener {
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        final AtomicInteger flakyCalls = new AtomicInteger();
        final AtomicInteger pausedCalls = new AtomicInteger();

        @PulsarConsumer(topic = "consumer-orders", consumerName = "orders")
        void order(@MessageKey String key, @MessageProperties Map<String, String> properties, Order order, Consumer<Order> consumer) {
            // Records the key, properties, body and the topic of the bound consumer, so one
            // assertion checks all four bindings.
            received.add(List.of(key, properties, order, consumer.getTopic()));
        }

        @PulsarConsumer(value = "consumer-messages", consumerName = "messages")
        void message(Message<String> message) {
            received.add(message.getValue() + "@" + message.getTopicName());
        }

        @PulsarConsumer(value = "consumer-flaky", consumerName = "flaky")
        void flaky(String text) {
            // Only the first delivery throws, so the text is recorded only if the negative
            // acknowledgement leads to a second call.
            if (flakyCalls.incrementAndGet() == 1) {
                throw new IllegalStateException("first delivery fails");
            }
            received.add(text + " again");
        }

        @PulsarConsumer(value = "consumer-paused", consumerName = "paused")
        void paused(String text) {
            pausedCalls.incrementAndGet();
        }

        @PulsarConsumer(value = "consumer-suspend", consumerName = "suspend")
        Object suspended(String text, Continuation<? super Unit> continuation) {
            received.add("suspend " + text);
            return Unit.INSTANCE;
        }

        /**
         * The tenant does not exist, so subscribing fails at startup and produces the single
         * failure event checked below; this consumer is never registered.
         */
        @PulsarConsumer(value = "persistent://no-such-tenant/default/orders", consumerName = "lost")
        void lost(String text) {
        }
    }

    @BeforeAll
    static void start() {
        context = ApplicationContext.run(Map.of("pulsar.service-url", PulsarClientTest.SERVICE_URL, "consumer-test", true));
        client = context.getBean(PulsarClient.class);
        listener = context.getBean(Listener.class);
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    static <T> void send(Schema<T> schema, String topic, String key, T value) throws Exception {
        // Creates a producer for each call and closes it right after the send. Each message gets
        // the given key and an origin property set to test.
        try (var producer = client.newProducer(schema).topic(topic).create()) {
            producer.newMessage().key(key).property("origin", "test").value(value).send();
        }
    }

    @Test
    void listenerReceivesWithEachParameterBound() throws Exception {
        send(Schema.JSON(Order.class), "consumer-orders", "k-1", new Order("d-4", 2));
        assertEquals(List.of("k-1", Map.of("origin", "test"), new Order("d-4", 2), "consumer-orders"),
                listener.received.poll(10, TimeUnit.SECONDS));
        // acknowledged: the subscription's backlog empties
        final HttpRequest stats = HttpRequest.newBuilder(URI.create(ADMIN_URL + "/admin/v2/persistent/public/default/consumer-orders/stats")).build();
        String body = "";
        // Polls the stats up to 50 times, 100 ms apart (about 5 seconds), until the backlog reads
        // zero, which shows the message was acknowledged.
        for (int i = 0; i < 50 && !body.contains("\"msgBacklog\":0,"); i++) {
            Thread.sleep(100);
            body = HttpClient.newHttpClient().send(stats, HttpResponse.BodyHandlers.ofString()).body();
        }
        assertTrue(body.contains("\"msgBacklog\":0,"), body);
        send(Schema.STRING, "consumer-messages", "k-2", "whole");
        // The topic name arrives fully qualified, with the persistent scheme and the
        // public/default namespace.
        assertEquals("whole@persistent://public/default/consumer-messages", listener.received.poll(10, TimeUnit.SECONDS));
        send(Schema.STRING, "consumer-suspend", "k-3", "hello");
        assertEquals("suspend hello", listener.received.poll(10, TimeUnit.SECONDS));
    }

    @Test
    void messageIsDeliveredAgainAfterTheMethodThrows() throws Exception {
        send(Schema.STRING, "consumer-flaky", "k-4", "flaky");
        // The long wait leaves room for the broker's delay before it redelivers a negatively
        // acknowledged message.
        assertEquals("flaky again", listener.received.poll(90, TimeUnit.SECONDS));
        assertEquals(2, listener.flakyCalls.get());
    }

    @Test
    void registryPausesAndResumes() throws Exception {
        final PulsarConsumerRegistry registry = context.getBean(PulsarConsumerRegistry.class);
        assertEquals(Set.of("orders", "messages", "flaky", "paused", "suspend"), registry.getConsumerIds());
        // lost never subscribed, so it is absent from the ids and pausing it throws.
        assertThrows(IllegalArgumentException.class, () -> registry.pause("lost"));
        registry.pause("paused");
        assertTrue(registry.isPaused("paused"));
        // a paused consumer asks the broker for no more messages: past the permits it holds (one per message), delivery stops
        final int count = 1500;
        // With batching off, each send is its own message, so the count compares one to one with
        // method calls.
        try (var producer = client.newProducer(Schema.STRING).topic("consumer-paused").enableBatching(false).create()) {
            for (int i = 0; i < count; i++) {
                producer.sendAsync("m" + i);
            }
            producer.flush();
        }
        Thread.sleep(3000);
        // A few messages may still arrive from what the paused consumer already holds, but not all
        // 1500.
        assertTrue(listener.pausedCalls.get() < count, "delivered while paused: " + listener.pausedCalls.get());
        registry.resume("paused");
        assertFalse(registry.isPaused("paused"));
        // After resuming, waits up to 100 times 100 ms (about 10 seconds) for the remaining
        // messages.
        for (int i = 0; i < 100 && listener.pausedCalls.get() < count; i++) {
            Thread.sleep(100);
        }
        assertEquals(count, listener.pausedCalls.get());
    }

    @Test
    void subscriptionThatFailsPublishesAFailureEvent() {
        final List<PulsarFailureEvent> events = context.getBean(PulsarClientTest.FailureEvents.class).events;
        assertEquals(1, events.size());
        assertEquals("lost", ((ConsumerSubscriptionFailedEvent) events.get(0)).getConsumerId());
    }
}
