package io.micronaut.pulsar.schemas;

import org.apache.pulsar.client.api.Schema;

/**
 * Gives the Pulsar schema of a message body type.
 */
public interface SchemaResolver {

    <T> Schema<T> forArgument(Class<T> pojo);
}
