package io.micronaut.pulsar;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPresenceOfBeansCondition;
import io.micronaut.context.conditions.MatchesPresenceOfClassesCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Bean definition for {@link PulsarClientFactory}.
 *
 */
@Generated(service = "io.micronaut.inject.BeanDefinitionReference")
public class $PulsarClientFactory$Definition extends AbstractInitializableBeanDefinitionAndReference {
  
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] {new AnnotationValue(
    "io.micronaut.context.annotation.Requires", 
    Map.of("beans", new AnnotationClassValue[] {pulsarClientConfigurationClassValue()}),
    AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Singleton", Map.of()),
      Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
      Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
          Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] {new AnnotationValue(
    "io.micronaut.context.annotation.Requires", 
    Map.of("beans", new AnnotationClassValue[] {pulsarClientConfigurationClassValue()}),
    AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Singleton", Map.of()),
      Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")),
      false,
      false
  );
  
  private static final Throwable FAILURE;
  
  static {
    Throwable caught;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
    try {
      constructor = new AbstractInitializableBeanDefinition.MethodReference(PulsarClientFactory.class, "<init>"
    , null
    , null
      );
      caught = null;
    } catch (Throwable e) {
      caught = e;
    }
    FAILURE = caught;
    CONSTRUCTOR = constructor;
  }
  
  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference CONSTRUCTOR;
  
  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(
      Optional.empty(),
      false,
      false,
      true
      , false,
      false,
      false,
      false,
      false
  );
  
  private static final Condition[] PRE_CONDITIONS;
  
  private static final Condition[] POST_CONDITIONS;
  
  static {
    // resolve pre-conditions
    PRE_CONDITIONS = new Condition[] {new MatchesPresenceOfClassesCondition(new AnnotationClassValue[] {pulsarClientConfigurationClassValue()})};
    // resolve post-conditions
    POST_CONDITIONS = new Condition[] {new MatchesPresenceOfBeansCondition(new AnnotationClassValue[] {pulsarClientConfigurationClassValue()})};
  }
  
  public BeanDefinition load() {
    return new $PulsarClientFactory$Definition();
  }
  
  @Override
  public Object instantiate(BeanResolutionContext resolutionContext, 
                            BeanContext context) {
    PulsarClientFactory bean = new io.micronaut.pulsar.PulsarClientFactory();
    return bean;}
  
  protected $PulsarClientFactory$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
    super(
      beanType,
      constructor,
      $ANNOTATION_METADATA,
      null,
      null,
      null,
      null,
      null,
      INFO,
      PRE_CONDITIONS,
      POST_CONDITIONS,
      FAILURE
    );}
  
  public $PulsarClientFactory$Definition() {
    this(PulsarClientFactory.class, CONSTRUCTOR);
  }
  
  private static final AnnotationClassValue pulsarClientConfigurationClassValue() {
    try {
      return new AnnotationClassValue(io.micronaut.pulsar.config.PulsarClientConfiguration.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.pulsar.config.PulsarClientConfiguration");
    }
  }
  
  private static final AnnotationClassValue singletonClassValue() {
    try {
      return new AnnotationClassValue(Singleton.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("jakarta.inject.Singleton");
    }
  }
}
