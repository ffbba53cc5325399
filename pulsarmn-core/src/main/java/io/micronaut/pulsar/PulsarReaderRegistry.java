package io.micronaut.pulsar;

import java.util.Collection;

import org.apache.pulsar.client.api.Reader;

/**
 * Contract for looking up Pulsar readers by name or listing all of them.
 */
public interface PulsarReaderRegistry {

    /**
     * Gets a pulsar reader related to the given name
     *
     * @param name the reader name
     * @return the reader
     */
    Reader<?> getReader(String name);

    /**
     * Gets all the readers.
     *
     * @return the readers
     */
    Collection<Reader<?>> getReaders();
}
