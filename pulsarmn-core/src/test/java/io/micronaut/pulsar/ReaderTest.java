/*
 * Tests Pulsar readers against a live broker, both injected as a Reader parameter and declared as
 * methods of a @PulsarReaderClient interface. One context serves the whole class: @BeforeAll
 * publishes every message before any test runs. Each test reads its own topics, so the tests do
 * not depend on the order they run in.
 */
package io.micronaut.pulsar;

import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.pulsar.SchemaTest.Order;
import io.micronaut.pulsar.annotation.PulsarReader;
import io.micronaut.pulsar.annotation.PulsarReaderClient;

import jakarta.inject.Singleton;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Reader;
import org.apache.pulsar.client.api.Schema;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReaderTest {

    static ApplicationContext context;

    /**
     * The reader-test property, set only by this class's context, keeps these beans out of other
     * tests' contexts.
     */
    @Requires(property = "reader-test")
    @PulsarReaderClient
    interface Readers {

        @PulsarReader("reader-values")
        String next();

        @PulsarReader(value = "reader-messages", readerName = "messages")
        Message<String> nextMessage();

        @PulsarReader("reader-async")
        CompletableFuture<String> nextAsync();

        /**
         * startMessageLatest begins after the last message present when the reader starts, so the
         * "before" sent in start() is skipped.
         */
        @PulsarReader(value = "reader-latest", startMessageLatest = true)
        CompletableFuture<Message<String>> nextLatest();
    }

    @Singleton
    @Requires(property = "reader-test")
    static class OrderBook {
        final Reader<Order> reader;

        OrderBook(@PulsarReader("reader-injected") Reader<Order> reader) {
            this.reader = reader;
        }
    }

    @SafeVarargs
    static <T> void send(Schema<T> schema, String topic, T... values) throws Exception {
        try (var producer = context.getBean(PulsarClient.class).newProducer(schema).topic(topic).create()) {
            for (T value : values) {
                producer.send(value);
            }
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // The tests expect the readers not marked latest to see these messages even though they
        // were sent before any reader existed.
        context = ApplicationContext.run(Map.of("pulsar.service-url", PulsarClientTest.SERVICE_URL, "reader-test", true));
        send(Schema.JSON(Order.class), "reader-injected", new Order("e-1", 1), new Order("e-2", 2));
        send(Schema.STRING, "reader-values", "first", "second");
        send(Schema.STRING, "reader-messages", "whole");
        send(Schema.STRING, "reader-async", "later");
        send(Schema.STRING, "reader-latest", "before");
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @Test
    void injectedReaderReadsInOrder() throws Exception {
        final Reader<Order> reader = context.getBean(OrderBook.class).reader;
        // Two reads return the messages in send order; Order.equals compares id and quantity, so
        // decoded copies match the originals.
        assertEquals(new Order("e-1", 1), reader.readNext(10, TimeUnit.SECONDS).getValue());
        assertEquals(new Order("e-2", 2), reader.readNext(10, TimeUnit.SECONDS).getValue());
    }

    @Test
    void readerClientReturnsTheNextMessages() throws Exception {
        final Readers readers = context.getBean(Readers.class);
        // Successive calls continue from where the last one stopped: first, then second.
        assertEquals("first", readers.next());
        assertEquals("second", readers.next());
        final Message<String> message = readers.nextMessage();
        assertEquals("whole", message.getValue());
        assertEquals("later", readers.nextAsync().get(10, TimeUnit.SECONDS));
        final PulsarReaderRegistry registry = context.getBean(PulsarReaderRegistry.class);
        // The readerName given in the annotation is the key under which the registry holds that
        // reader, and its topic is the annotation's value.
        assertEquals("reader-messages", registry.getReader("messages").getTopic());
        assertTrue(registry.getReaders().contains(registry.getReader("messages")));
    }

    @Test
    void latestReaderSeesOnlyLaterMessages() throws Exception {
        // The future is taken before "after" is sent, and it completes with "after" rather than
        // the earlier "before".
        final CompletableFuture<Message<String>> next = context.getBean(Readers.class).nextLatest();
        send(Schema.STRING, "reader-latest", "after");
        assertEquals("after", next.get(10, TimeUnit.SECONDS).getValue());
    }
}
