/*
 * Splits consumer methods by topic at startup. A topic without the {tenant} placeholder is
 * subscribed at once by the parent, while a topic with it is kept until a tenant is announced.
 * Each PulsarTenantDiscoveredEvent then subscribes every kept method for that tenant, once per
 * tenant.
 */
package io.micronaut.pulsar.processor;

import io.micronaut.context.BeanContext;
import io.micronaut.context.event.ApplicationEventListener;
import io.micronaut.context.event.ApplicationEventPublisher;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ExecutableMethod;
import io.micronaut.pulsar.config.DefaultPulsarClientConfiguration;
import io.micronaut.pulsar.events.PulsarTenantDiscoveredEvent;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.pulsar.client.api.PulsarClient;

/**
 * Subscribes the consumers of {@code {tenant}} topics once for each tenant, when its {@link PulsarTenantDiscoveredEvent}
 * arrives; other consumers as {@link PulsarConsumerProcessor} does.
 */
public class PulsarMultiTenantConsumerProcessor extends PulsarConsumerProcessor implements ApplicationEventListener<PulsarTenantDiscoveredEvent> {

    /**
     * Methods deferred for {tenant} topics; a copy-on-write list lets the event handler iterate
     * while more methods are still being added.
     */
    private final List<Map.Entry<BeanDefinition<?>, ExecutableMethod<?, ?>>> tenantMethods = new CopyOnWriteArrayList<>();
    /**
     * Tenants already subscribed; add on this concurrent set is atomic, so a repeated event for
     * the same tenant subscribes nothing.
     */
    private final Set<String> tenants = ConcurrentHashMap.newKeySet();

    public PulsarMultiTenantConsumerProcessor(ApplicationEventPublisher<Object> applicationEventPublisher,
                                              BeanContext beanContext,
                                              PulsarClient pulsarClient,
                                              DefaultSchemaHandler simpleSchemaResolver,
                                              DefaultPulsarClientConfiguration pulsarClientConfiguration,
                                              TopicResolver topicResolver,
                                              TenantNameResolver tenantNameResolver) {
        super(applicationEventPublisher, beanContext, pulsarClient, simpleSchemaResolver, pulsarClientConfiguration, topicResolver);
    }

    @Override
    public <B> void process(BeanDefinition<B> beanDefinition, ExecutableMethod<B, ?> method) {
        // topic(method) is the annotated topic before resolution, so the placeholder is still
        // visible here.
        if (topic(method).contains(TopicResolver.TENANT_PLACEHOLDER)) {
            tenantMethods.add(Map.entry(beanDefinition, method));
        } else {
            super.process(beanDefinition, method);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onApplicationEvent(PulsarTenantDiscoveredEvent event) {
        final String tenant = event.getTenant();
        if (tenants.add(tenant)) {
            for (Map.Entry<BeanDefinition<?>, ExecutableMethod<?, ?>> entry : tenantMethods) {
                // The topic is resolved with the event's tenant, not the current one, and the
                // consumer id gets that tenant as a suffix: consumer orders for tenant-a becomes
                // orders-tenant-a.
                subscribe((BeanDefinition) entry.getKey(), (ExecutableMethod) entry.getValue(),
                        topicResolver.resolve(topic(entry.getValue()), tenant), consumerId(entry.getKey(), entry.getValue()) + "-" + tenant);
            }
        }
    }
}
