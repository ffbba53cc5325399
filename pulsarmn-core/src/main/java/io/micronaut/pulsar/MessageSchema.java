package io.micronaut.pulsar;

/**
 * The schema of a message body that is neither a {@code String} nor a {@code byte[]}.
 */
public enum MessageSchema {
    JSON,
    AVRO,
    PROTOBUF
}
