/*
 * Builds a Pulsar JSON schema for a body class whose encoding and decoding go through Micronaut's
 * JsonMapper. The schema definition is derived from the class, while a custom reader and writer
 * take over turning values into bytes and back. An IOException from the mapper, in either
 * direction, surfaces as SchemaSerializationException.
 */
package io.micronaut.pulsar.schemas.json;

import io.micronaut.core.type.Argument;
import io.micronaut.json.JsonMapper;
import io.micronaut.pulsar.schemas.SchemaResolver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.client.api.SchemaSerializationException;
import org.apache.pulsar.client.api.schema.SchemaDefinition;
import org.apache.pulsar.client.api.schema.SchemaReader;
import org.apache.pulsar.client.impl.schema.JSONSchema;

/**
 * Resolved by the name JSON_SCHEMA_RESOLVER: JSON schemas whose bodies are read and written by Micronaut's {@link JsonMapper}.
 */
public final class JsonSchemaResolver implements SchemaResolver {

    private final JsonMapper mapper;

    public JsonSchemaResolver(final JsonMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public <T> Schema<T> forArgument(final Class<T> pojo) {
        // Built once per schema and captured by the reader, so every decode targets the same
        // class.
        final Argument<T> type = Argument.of(pojo);
        final SchemaReader<T> reader = new SchemaReader<>() {
            @Override
            public T read(byte[] bytes, int offset, int length) {
                // Reads only the length bytes starting at offset, by wrapping that slice in a
                // stream.
                return read(new ByteArrayInputStream(bytes, offset, length));
            }

            @Override
            public T read(InputStream inputStream) {
                try {
                    return mapper.readValue(inputStream, type);
                } catch (IOException e) {
                    throw new SchemaSerializationException(e);
                }
            }
        };
        return JSONSchema.of(SchemaDefinition.<T>builder().withPojo(pojo).withSchemaReader(reader).withSchemaWriter(message -> {
            try {
                return mapper.writeValueAsBytes(message);
            } catch (IOException e) {
                throw new SchemaSerializationException(e);
            }
        }).build());
    }
}
