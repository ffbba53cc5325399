package io.micronaut.pulsar.processor;

/**
 * Turns the topic of an annotation into the topic to use, putting a tenant in place of {@link #TENANT_PLACEHOLDER}.
 */
public interface TopicResolver {

    String TENANT_PLACEHOLDER = "{tenant}";

    /**
     * @return the tenant whose topics are resolved now
     */
    String currentTenant();

    default String resolve(String topic) {
        return topic.contains(TENANT_PLACEHOLDER) ? resolve(topic, currentTenant()) : topic;
    }

    default String resolve(String topic, String tenant) {
        return topic.replace(TENANT_PLACEHOLDER, tenant);
    }
}
