package io.micronaut.pulsar.annotation;

import io.micronaut.aop.Introduction;

import jakarta.inject.Singleton;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to define an interface for consuming messages from topic independently of a pulsar cursor.
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Singleton
@Introduction
@Target({ElementType.TYPE})
public @interface PulsarReaderClient {
}
