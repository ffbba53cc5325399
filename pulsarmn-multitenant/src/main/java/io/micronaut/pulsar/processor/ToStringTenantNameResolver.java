package io.micronaut.pulsar.processor;

import io.micronaut.multitenancy.tenantresolver.TenantResolver;

/**
 * The current tenant's name: the identifier that Micronaut Multitenancy's {@link TenantResolver} gives, as a String.
 */
public class ToStringTenantNameResolver implements TenantNameResolver {

    private final TenantResolver tenantResolver;

    public ToStringTenantNameResolver(TenantResolver tenantResolver) {
        this.tenantResolver = tenantResolver;
    }

    @Override
    public String resolveTenantName() {
        return tenantResolver.resolveTenantIdentifier().toString();
    }
}
