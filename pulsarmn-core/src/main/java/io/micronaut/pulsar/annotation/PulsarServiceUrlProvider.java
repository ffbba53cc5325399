package io.micronaut.pulsar.annotation;

import jakarta.inject.Qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier for overriding the default pulsar service url configuration with custom.
 * It can be used by creating a custom {@link org.apache.pulsar.client.util.ServiceUrlProvider} bean
 * and marking it with this qualifier. Method returning the given bean has to be annotated with {@link PulsarServiceUrlProvider}
 * in the configuration bean.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@Documented
public @interface PulsarServiceUrlProvider {
}
