/*
 * Adds no members to Pulsar's MessageListener callback and only gives it its own type.
 */
package io.micronaut.pulsar.processor;

import org.apache.pulsar.client.api.MessageListener;

public interface MessageListenerResolver extends MessageListener {
}
