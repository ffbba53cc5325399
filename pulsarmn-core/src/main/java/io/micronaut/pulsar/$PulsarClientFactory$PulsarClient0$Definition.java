package io.micronaut.pulsar;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultBeanContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPresenceOfBeansCondition;
import io.micronaut.context.conditions.MatchesPresenceOfClassesCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.pulsar.config.PulsarClientConfiguration;
import io.netty.channel.EventLoopGroup;

import jakarta.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.pulsar.client.api.PulsarClient;

/**
 * Bean definition for {@link PulsarClientFactory#pulsarClient(PulsarClientConfiguration, EventLoopGroup)}.
 *
 */
@Generated(service = "io.micronaut.inject.BeanDefinitionReference")
public class $PulsarClientFactory$PulsarClient0$Definition extends AbstractInitializableBeanDefinitionAndReference {
  
  public static final AnnotationMetadata $ANNOTATION_METADATA = new AnnotationMetadataHierarchy(
  new DefaultAnnotationMetadata(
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
  )
  , 
  new DefaultAnnotationMetadata(
      Map.of("jakarta.inject.Singleton", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
      Map.of("jakarta.inject.Scope", Map.of()),
          Map.of("jakarta.inject.Singleton", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()),
      Map.of("jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false,
      false
  )
  );
  
  private static final Throwable FAILURE;
  
  static {
    Throwable caught;
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
    try {
      constructor = new AbstractInitializableBeanDefinition.MethodReference(PulsarClientFactory.class, "pulsarClient"
    , new io.micronaut.core.type.Argument[] {Argument.of(io.micronaut.pulsar.config.PulsarClientConfiguration.class, "pulsarClientConfiguration"), Argument.of(EventLoopGroup.class, "eventLoopGroup")}
    , new DefaultAnnotationMetadata(
      Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] {new AnnotationValue(
    "io.micronaut.context.annotation.Requires", 
    Map.of("beans", new AnnotationClassValue[] {pulsarClientConfigurationClassValue()}),
    AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Singleton", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()),
      Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()), "jakarta.inject.Scope", Map.of()),
      Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue()), "jakarta.inject.Scope", Map.of()),
          Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Requirements", Map.of("value", new AnnotationValue[] {new AnnotationValue(
    "io.micronaut.context.annotation.Requires", 
    Map.of("beans", new AnnotationClassValue[] {pulsarClientConfigurationClassValue()}),
    AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}), "jakarta.inject.Singleton", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()),
      Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory"), "jakarta.inject.Scope", List.of("jakarta.inject.Singleton")),
      false,
      false
  )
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
      Optional.of("jakarta.inject.Singleton"),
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
    return new $PulsarClientFactory$PulsarClient0$Definition();
  }
  
  @Override
  public Object instantiate(BeanResolutionContext resolutionContext, 
                            BeanContext context) {
    PulsarClientFactory factoryBean = (PulsarClientFactory)((DefaultBeanContext) context).getBean(resolutionContext, PulsarClientFactory.class, null);
    resolutionContext.markDependentAsFactory();
    PulsarClient bean = factoryBean.pulsarClient(
      (io.micronaut.pulsar.config.PulsarClientConfiguration) super.getBeanForConstructorArgument(
      // constructor argument pulsarClientConfiguration
resolutionContext, context, 0, null),
      (EventLoopGroup) super.getBeanForConstructorArgument(
      // constructor argument eventLoopGroup
resolutionContext, context, 1, null));
    return bean;}
  
  protected $PulsarClientFactory$PulsarClient0$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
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
  
  public $PulsarClientFactory$PulsarClient0$Definition() {
    this(PulsarClient.class, CONSTRUCTOR);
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
  
  private static final AnnotationClassValue interfaceAudiencePublicClassValue() {
    try {
      return new AnnotationClassValue(org.apache.pulsar.common.classification.InterfaceAudience.Public.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("org.apache.pulsar.common.classification.InterfaceAudience$Public");
    }
  }
  
  private static final AnnotationClassValue interfaceStabilityStableClassValue() {
    try {
      return new AnnotationClassValue(org.apache.pulsar.common.classification.InterfaceStability.Stable.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("org.apache.pulsar.common.classification.InterfaceStability$Stable");
    }
  }
  
  static {
    DefaultAnnotationMetadata.registerAnnotationType(interfaceAudiencePublicClassValue());
    DefaultAnnotationMetadata.registerAnnotationType(interfaceStabilityStableClassValue());
  }
}
