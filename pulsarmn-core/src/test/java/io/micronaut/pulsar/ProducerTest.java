/*
 * Checks a declared producer client interface, enabled by the producer-test property, against a
 * live broker. It covers a blocking send with key and properties, an asynchronous send, and a send
 * to a tenant that does not exist. Each test starts and closes its own context, so the failure
 * events and registered producers it sees come from that test alone. Plain consumers on the same
 * topics verify what was actually sent.
 */
package io.micronaut.pulsar;

import io.micronaut.context.ApplicationContext;
import io.micronaut.context.annotation.Requires;
import io.micronaut.messaging.exceptions.MessagingClientException;
import io.micronaut.pulsar.SchemaTest.Order;
import io.micronaut.pulsar.annotation.MessageKey;
import io.micronaut.pulsar.annotation.MessageProperties;
import io.micronaut.pulsar.annotation.PulsarProducer;
import io.micronaut.pulsar.annotation.PulsarProducerClient;
import io.micronaut.pulsar.events.ProducerSubscriptionFailedEvent;
import io.micronaut.pulsar.events.PulsarFailureEvent;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.MessageId;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Schema;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProducerTest {

    @Requires(property = "producer-test")
    @PulsarProducerClient
    interface OrderClient {

        @PulsarProducer(topic = "producer-orders", producerName = "orders")
        MessageId send(@MessageKey Integer key, @MessageProperties Map<String, String> properties, Order order);

        /**
         * With no producerName given, the producer is registered under the method name, sendAsync.
         */
        @PulsarProducer("producer-orders-async")
        CompletableFuture<MessageId> sendAsync(String text);

        @PulsarProducer("persistent://no-such-tenant/default/orders")
        void sendToMissingTenant(String text);
    }

    @Test
    void producerClientSendsAndRegistersItsProducers() throws Exception {
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", PulsarClientTest.SERVICE_URL, "producer-test", true))) {
            final PulsarClient client = context.getBean(PulsarClient.class);
            final OrderClient orders = context.getBean(OrderClient.class);
            // Random subscription names give each run a fresh subscription. Subscribing before
            // sending lets those subscriptions receive the messages sent next.
            try (Consumer<Order> consumer = client.newConsumer(Schema.JSON(Order.class)).topic("producer-orders").subscriptionName(UUID.randomUUID().toString()).subscribe();
                 Consumer<String> asyncConsumer = client.newConsumer(Schema.STRING).topic("producer-orders-async").subscriptionName(UUID.randomUUID().toString()).subscribe()) {
                final MessageId id = orders.send(42, Map.of("origin", "test"), new Order("c-3", 7));
                final Message<Order> message = consumer.receive(10, TimeUnit.SECONDS);
                assertEquals(id, message.getMessageId());
                assertEquals("42", message.getKey());
                assertEquals(Map.of("origin", "test"), message.getProperties());
                assertEquals(new Order("c-3", 7), message.getValue());

                orders.sendAsync("later").get(10, TimeUnit.SECONDS);
                assertEquals("later", asyncConsumer.receive(10, TimeUnit.SECONDS).getValue());
            }
            final PulsarProducerRegistry registry = context.getBean(PulsarProducerRegistry.class);
            // Only the two methods called in this context are listed; sendToMissingTenant is not
            // called here.
            assertEquals(Set.of("orders", "sendAsync"), registry.getProducerIds());
            assertEquals("producer-orders", registry.getProducer("orders").getTopic());
        }
    }

    @Test
    void producerThatCannotBeCreatedPublishesAFailureEvent() {
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", PulsarClientTest.SERVICE_URL, "producer-test", true))) {
            final MessagingClientException e = assertThrows(MessagingClientException.class, () -> context.getBean(OrderClient.class).sendToMissingTenant("lost"));
            final List<PulsarFailureEvent> events = context.getBean(PulsarClientTest.FailureEvents.class).events;
            assertEquals(1, events.size());
            assertEquals("sendToMissingTenant", ((ProducerSubscriptionFailedEvent) events.get(0)).getProducerName());
            // The exception message embeds the event's reason, so both report the same failure.
            assertTrue(e.getMessage().contains(events.get(0).getReason()), e.getMessage());
        }
    }
}
