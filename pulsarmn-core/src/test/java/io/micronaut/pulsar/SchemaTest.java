/*
 * Checks that DefaultSchemaHandler picks the expected Pulsar schema type for each payload type and
 * requested MessageSchema. It also checks that each value survives a send and receive through a
 * live broker using PulsarClientTest.roundTrip.
 */
package io.micronaut.pulsar;

import io.micronaut.context.ApplicationContext;
import io.micronaut.pulsar.processor.DefaultSchemaHandler;

import com.google.protobuf.StringValue;

import java.util.Map;
import java.util.Objects;

import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.common.schema.SchemaType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class SchemaTest {

    /**
     * Payload for the JSON and Avro cases, also used by ReaderTest; it has public fields and a
     * no-argument constructor, as reflection-based encoding expects.
     */
    public static class Order {
        public String id;
        public int quantity;

        public Order() {
        }

        public Order(String id, int quantity) {
            this.id = id;
            this.quantity = quantity;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Order other && Objects.equals(id, other.id) && quantity == other.quantity;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, quantity);
        }
    }

    static <T> T roundTrip(ApplicationContext context, Class<T> type, MessageSchema messageSchema, SchemaType expected, T value) throws Exception {
        final Schema<T> schema = context.getBean(DefaultSchemaHandler.class).decideSchema(type, messageSchema);
        assertEquals(expected, schema.getSchemaInfo().getType());
        // Each case gets its own topic, named from the type and the schema; replacing [] turns
        // byte[] into bytes.
        return PulsarClientTest.roundTrip(context.getBean(PulsarClient.class), schema, "schema-" + type.getSimpleName().replace("[]", "s") + "-" + messageSchema, value);
    }

    @Test
    void eachSchemaRoundTripsThroughTheBroker() throws Exception {
        try (ApplicationContext context = ApplicationContext.run(Map.of("pulsar.service-url", PulsarClientTest.SERVICE_URL))) {
            assertEquals(new Order("a-1", 3), roundTrip(context, Order.class, MessageSchema.JSON, SchemaType.JSON, new Order("a-1", 3)));
            assertEquals(new Order("b-2", 5), roundTrip(context, Order.class, MessageSchema.AVRO, SchemaType.AVRO, new Order("b-2", 5)));
            final StringValue proto = StringValue.of("protobuf body");
            assertEquals(proto, roundTrip(context, StringValue.class, MessageSchema.PROTOBUF, SchemaType.PROTOBUF, proto));
            // A String or byte[] payload gets the STRING or BYTES schema whatever MessageSchema is
            // asked for.
            assertEquals("text", roundTrip(context, String.class, MessageSchema.AVRO, SchemaType.STRING, "text"));
            assertArrayEquals(new byte[] {1, 2}, roundTrip(context, byte[].class, MessageSchema.JSON, SchemaType.BYTES, new byte[] {1, 2}));
        }
    }
}
