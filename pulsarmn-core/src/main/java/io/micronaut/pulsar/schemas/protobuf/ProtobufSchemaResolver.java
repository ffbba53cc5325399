/*
 * Builds a Pulsar schema for a protobuf message class that reports Pulsar's own protobuf schema
 * info but encodes and decodes through Micronaut's ProtobufferCodec.
 */
package io.micronaut.pulsar.schemas.protobuf;

import io.micronaut.core.type.Argument;
import io.micronaut.protobuf.codec.ProtobufferCodec;
import io.micronaut.pulsar.schemas.SchemaResolver;

import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.client.api.schema.SchemaDefinition;
import org.apache.pulsar.client.impl.schema.ProtobufSchema;
import org.apache.pulsar.common.schema.SchemaInfo;

/**
 * Resolved by the name PROTOBUF_SCHEMA_RESOLVER: PROTOBUF schemas of {@code com.google.protobuf.Message} classes whose
 * bodies are read and written by Micronaut's {@link ProtobufferCodec}.
 */
public final class ProtobufSchemaResolver implements SchemaResolver {

    private final ProtobufferCodec codec;

    public ProtobufSchemaResolver(final ProtobufferCodec codec) {
        this.codec = codec;
    }

    @Override
    public <T> Schema<T> forArgument(final Class<T> pojo) {
        // The schema info is computed once, from a ProtobufSchema built for the class, and
        // returned by every getSchemaInfo call.
        final SchemaInfo info = ProtobufSchema.of(SchemaDefinition.builder().withPojo(pojo).build()).getSchemaInfo();
        final Argument<T> type = Argument.of(pojo);
        return new Schema<>() {
            @Override
            public byte[] encode(T message) {
                return codec.encode(message);
            }

            @Override
            public T decode(byte[] bytes, byte[] schemaVersion) {
                // The schema version is ignored: every payload is decoded as the same class.
                return codec.decode(type, bytes);
            }

            @Override
            public SchemaInfo getSchemaInfo() {
                return info;
            }

            @Override
            public Schema<T> clone() {
                // Returns this instance itself instead of a copy; its only state is the final
                // codec, type and info.
                return this;
            }
        };
    }
}
