package io.micronaut.pulsar.processor;

import io.micronaut.context.BeanContext;
import io.micronaut.inject.qualifiers.Qualifiers;
import io.micronaut.pulsar.MessageSchema;
import io.micronaut.pulsar.schemas.SchemaResolver;

import org.apache.pulsar.client.api.Schema;

/**
 * Decides the Pulsar schema of a message body: {@code byte[]} and {@code String} as such, any other type through the
 * {@link SchemaResolver} bean named after the {@link MessageSchema} asked for.
 */
public class DefaultSchemaHandler {

    private final BeanContext context;

    public DefaultSchemaHandler(BeanContext context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T> Schema<T> decideSchema(Class<T> bodyType, MessageSchema schema) {
        if (bodyType == byte[].class) {
            return (Schema<T>) Schema.BYTES;
        }
        if (bodyType == String.class) {
            return (Schema<T>) Schema.STRING;
        }
        final String resolverName = schema.name() + "_SCHEMA_RESOLVER";
        return context.findBean(SchemaResolver.class, Qualifiers.byName(resolverName))
                .orElseThrow(() -> new IllegalStateException("No " + resolverName + " for the " + schema + " schema of "
                        + bodyType.getName() + ": the library it needs (JsonMapper for JSON, ProtobufferCodec for PROTOBUF) is missing"))
                .forArgument(bodyType);
    }
}
