/*
 * Declares access to Pulsar consumers keyed by string id, as a whole map, a set of ids or one
 * consumer, plus pausing and resuming one by id.
 */
package io.micronaut.pulsar;

import java.util.Map;
import java.util.Set;

import org.apache.pulsar.client.api.Consumer;
import org.jspecify.annotations.NonNull;

public interface PulsarConsumerRegistry {

    Map<String, Consumer<?>> getConsumers();

    <T> Consumer<T> getConsumer(@NonNull String id);

    boolean consumerExists(@NonNull String id);

    Set<String> getConsumerIds();

    boolean isPaused(@NonNull String id);

    void pause(@NonNull String id);

    void resume(@NonNull String id);

}
