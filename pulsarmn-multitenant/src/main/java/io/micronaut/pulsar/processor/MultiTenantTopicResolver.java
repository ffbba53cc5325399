/*
 * Takes the tenant from the injected TenantNameResolver on every call, so the answer follows
 * whatever that resolver reports at that moment.
 */
package io.micronaut.pulsar.processor;

/**
 * Resolves topics for the current tenant.
 */
public class MultiTenantTopicResolver implements TopicResolver {

    private final TenantNameResolver tenantNameResolver;

    public MultiTenantTopicResolver(TenantNameResolver tenantNameResolver) {
        this.tenantNameResolver = tenantNameResolver;
    }

    @Override
    public String currentTenant() {
        return tenantNameResolver.resolveTenantName();
    }
}
