package io.micronaut.pulsar.processor;

/**
 * Gives the name of the current tenant, the one whose topics producers send to.
 */
public interface TenantNameResolver {

    String resolveTenantName();
}
