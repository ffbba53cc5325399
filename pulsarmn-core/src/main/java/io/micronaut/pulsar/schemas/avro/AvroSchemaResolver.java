package io.micronaut.pulsar.schemas.avro;

import io.micronaut.pulsar.schemas.SchemaResolver;

import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.client.impl.schema.AvroSchema;
import org.apache.pulsar.client.impl.schema.SchemaDefinitionBuilderImpl;

/**
 * Resolved by the name AVRO_SCHEMA_RESOLVER; renaming it breaks lookups by that name.
 */
public final class AvroSchemaResolver implements SchemaResolver {

    @Override
    public <T> Schema<T> forArgument(final Class<T> pojo) {
        // The builder is raw, so the schema loses T and is returned as Schema<T> unchecked.
        return AvroSchema.of(new SchemaDefinitionBuilderImpl().withPojo(pojo).build());
    }
}
