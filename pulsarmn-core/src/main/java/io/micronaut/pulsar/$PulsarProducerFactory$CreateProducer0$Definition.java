package io.micronaut.pulsar;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultBeanContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ParametrizedInstantiatableBeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.pulsar.annotation.PulsarProducer;
import io.micronaut.pulsar.processor.DefaultSchemaHandler;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.pulsar.client.api.Producer;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.common.classification.InterfaceAudience;
import org.apache.pulsar.common.classification.InterfaceStability;

/**
 * Definition for bean: io.micronaut.pulsar.PulsarProducerFactory.createProducer
 * <p/>
 * The PulsarProducerFactory class will produce Prototype scoped beans for each Producer injection point.
 */
@Generated(
        service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $PulsarProducerFactory$CreateProducer0$Definition extends AbstractInitializableBeanDefinitionAndReference implements ParametrizedInstantiatableBeanDefinition {
    public static final AnnotationMetadata $ANNOTATION_METADATA = new AnnotationMetadataHierarchy(
            new DefaultAnnotationMetadata(
                    Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()),
                    Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
                    Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
                    Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()),
                    Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")),
                    false,
                    false
            ),
            new DefaultAnnotationMetadata(
                    Map.of("io.micronaut.context.annotation.Prototype", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()),
                    Map.of("io.micronaut.context.annotation.Bean", Map.of(), "jakarta.inject.Scope", Map.of()),
                    Map.of("io.micronaut.context.annotation.Bean", Map.of(), "jakarta.inject.Scope", Map.of()),
                    Map.of("io.micronaut.context.annotation.Prototype", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()),
                    Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.context.annotation.Prototype"), "jakarta.inject.Scope", List.of("io.micronaut.context.annotation.Prototype")),
                    false,
                    false
            )
    );
    private static final Throwable FAILURE;
    private static final AbstractInitializableBeanDefinition.MethodOrFieldReference CONSTRUCTOR;
    private static Map TYPE_ARGUMENTS;

    static {
        Throwable failure;
        AbstractInitializableBeanDefinition.MethodOrFieldReference method;
        java.util.Map typeArgumentsMap = null;
        try {
            final Class<?> declaringClass = PulsarProducerFactory.class;
            method = new AbstractInitializableBeanDefinition.MethodReference(
                    declaringClass,
                    "createProducer",
                    new Argument[]{Argument.of(PulsarClient.class, "pulsarClient", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"), "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")), false, false), null), Argument.of(AnnotationValue.class, "annotationValue", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"), "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")), false, false), new Argument[]{Argument.of(PulsarProducer.class, "A")}), Argument.of(Argument[].class, "methodArguments", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"), "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")), false, false), new Argument[]{Argument.ofTypeVariable(Object.class, "T")}), Argument.of(DefaultSchemaHandler.class, "simpleSchemaResolver", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"), "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")), false, false), null), Argument.of(String.class, "annotatedMethodName", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Parameter", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"), "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")), false, false), null)},
                    new DefaultAnnotationMetadata(
                            Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Prototype", Map.of(), "jakarta.inject.Singleton", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()),
                            Map.of("io.micronaut.context.annotation.Bean", Map.of(), "io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()), "jakarta.inject.Scope", Map.of()),
                            Map.of("io.micronaut.context.annotation.Bean", Map.of(), "io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()), "jakarta.inject.Scope", Map.of()),
                            Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Prototype", Map.of(), "jakarta.inject.Singleton", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()),
                            Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.context.annotation.Prototype"), "io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory"), "jakarta.inject.Scope", List.of("io.micronaut.context.annotation.Prototype")),
                            false,
                            false
                    ));
            typeArgumentsMap = Map.of("java.io.Closeable", new Argument[0], "java.lang.AutoCloseable", new Argument[0], "org.apache.pulsar.client.api.Producer", new Argument[]{Argument.ofTypeVariable(Object.class, "T")});
            failure = null;
        } catch (Throwable e) {
            method = null;
            failure = e;
        }
        CONSTRUCTOR = method;
        FAILURE = failure;
        TYPE_ARGUMENTS = typeArgumentsMap;
        DefaultAnnotationMetadata.registerAnnotationType(interfaceAudiencePublicClassValue());
        DefaultAnnotationMetadata.registerAnnotationType(interfaceStabilityStableClassValue());
    }

    private static final AbstractInitializableBeanDefinition.PrecalculatedInfo INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(
            Optional.of("io.micronaut.context.annotation.Prototype"),
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false
    );

    /**
     * @see PulsarProducerFactory#createProducer(PulsarClient, AnnotationValue, Argument[], DefaultSchemaHandler, String)
     */
    @SuppressWarnings({"unchecked", "squid:S3011"})
    public $PulsarProducerFactory$CreateProducer0$Definition() {
        this((Class) Producer.class, CONSTRUCTOR);
    }

    @Override
    public Object doInstantiate(BeanResolutionContext resolutionContext, BeanContext context, Map requiredArgumentValues) {
        io.micronaut.pulsar.PulsarProducerFactory factoryBean = ((DefaultBeanContext) context).getBean(resolutionContext, io.micronaut.pulsar.PulsarProducerFactory.class, null);
        resolutionContext.markDependentAsFactory();
        return factoryBean.createProducer((PulsarClient) requiredArgumentValues.get("pulsarClient"), (AnnotationValue) requiredArgumentValues.get("annotationValue"), (Argument[]) requiredArgumentValues.get("methodArguments"), (DefaultSchemaHandler) requiredArgumentValues.get("simpleSchemaResolver"), (String) requiredArgumentValues.get("annotatedMethodName"));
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
    protected $PulsarProducerFactory$CreateProducer0$Definition(
            Class beanType,
            AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
        super(beanType,
                constructorReference,
                $ANNOTATION_METADATA,
                null,
                null,
                null,
                null,
                TYPE_ARGUMENTS,
                INFO,
                new Condition[0],
                new Condition[0],
                FAILURE);
    }

    @Override
    public BeanDefinition load() {
        return new $PulsarProducerFactory$CreateProducer0$Definition();
    }

    private static final io.micronaut.core.annotation.AnnotationClassValue singletonClassValue() {
        try {
            return new io.micronaut.core.annotation.AnnotationClassValue(Singleton.class);
        } catch (Throwable e) {
            return new io.micronaut.core.annotation.AnnotationClassValue("jakarta.inject.Singleton");
        }
    }

    private static final io.micronaut.core.annotation.AnnotationClassValue interfaceAudiencePublicClassValue() {
        try {
            return new io.micronaut.core.annotation.AnnotationClassValue(InterfaceAudience.Public.class);
        } catch (Throwable e) {
            return new io.micronaut.core.annotation.AnnotationClassValue<>("org.apache.pulsar.common.classification.InterfaceAudience$Public");
        }
    }

    private static final io.micronaut.core.annotation.AnnotationClassValue interfaceStabilityStableClassValue() {
        try {
            return new io.micronaut.core.annotation.AnnotationClassValue(InterfaceStability.Stable.class);
        } catch (Throwable e) {
            return new io.micronaut.core.annotation.AnnotationClassValue<>("org.apache.pulsar.common.classification.InterfaceStability$Stable");
        }
    }
}
