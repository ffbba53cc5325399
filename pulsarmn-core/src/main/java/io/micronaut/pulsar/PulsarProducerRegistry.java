/*
 * Declares read access to Pulsar producers keyed by string id: the whole map, one producer, or
 * only the ids.
 */
package io.micronaut.pulsar;

import java.util.Map;
import java.util.Set;

import org.apache.pulsar.client.api.Producer;
import org.jspecify.annotations.NonNull;

public interface PulsarProducerRegistry {

    Map<String, Producer<?>> getProducers();

    Producer<?> getProducer(@NonNull String id);

    Set<String> getProducerIds();
}
