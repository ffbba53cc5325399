package io.micronaut.pulsar;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.pulsar.processor.TopicResolver;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Definition for bean: io.micronaut.pulsar.PulsarProducerFactory
 * <p/>
 * Registers the PulsarProducerFactory class as a Singleton bean.
 */
@Generated(
        service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $PulsarProducerFactory$Definition extends AbstractInitializableBeanDefinitionAndReference {
    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
            Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()),
            Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
            Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
            Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()),
            Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")),
            false,
            false
    );
    private static final Throwable FAILURE;
    private static final AbstractInitializableBeanDefinition.MethodOrFieldReference CONSTRUCTOR;

    static {
        Throwable failure;
        AbstractInitializableBeanDefinition.MethodOrFieldReference method;
        try {
            final Class<?> declaringClass = PulsarProducerFactory.class;
            method = new AbstractInitializableBeanDefinition.MethodReference(
                    declaringClass,
                    "<init>",
                    new Argument[]{Argument.of(TopicResolver.class, "topicResolver")},
                    null
            );
            failure = null;
        } catch (Throwable e) {
            method = null;
            failure = e;
        }
        CONSTRUCTOR = method;
        FAILURE = failure;
    }

    private static final AbstractInitializableBeanDefinition.PrecalculatedInfo INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(
            Optional.empty(),
            false,
            false,
            true,
            false,
            false,
            false,
            false,
            false
    );

    /**
     * @see PulsarProducerFactory#PulsarProducerFactory(TopicResolver)
     */
    @SuppressWarnings({"unchecked", "squid:S3011"})
    public $PulsarProducerFactory$Definition() {
        this((Class) PulsarProducerFactory.class, CONSTRUCTOR);
    }

    @Override
    public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
        return new PulsarProducerFactory((TopicResolver) this.getBeanForConstructorArgument(resolutionContext, context, 0, null));
    }

    @Override
    public boolean isEnabled(BeanContext context) {
        return true;
    }

    @Override
    public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
        return  true;
    }

    /**
     * Constructor for creating the actual bean definition reference.
     * @param beanType The bean type
     * @param constructorReference The constructor reference
     */
    @SuppressWarnings("unchecked")
    protected $PulsarProducerFactory$Definition(
            Class beanType,
            AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
        super(beanType,
                constructorReference,
                $ANNOTATION_METADATA,
                null,
                null,
                null,
                null,
                null,
                INFO,
                new Condition[0],
                new Condition[0],
                FAILURE);
    }

    @Override
    public BeanDefinition load() {
        return new $PulsarProducerFactory$Definition();
    }

    private static final io.micronaut.core.annotation.AnnotationClassValue singletonClassValue() {
        try {
            return new io.micronaut.core.annotation.AnnotationClassValue(Singleton.class);
        } catch (Throwable e) {
            return new io.micronaut.core.annotation.AnnotationClassValue("jakarta.inject.Singleton");
        }
    }
}
