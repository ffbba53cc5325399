package io.micronaut.pulsar.processor;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultReplacesDefinition;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ReplacesDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $MultiTenantTopicResolver$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.of("io.micronaut.context.annotation.Replaces",Map.of("bean",topicResolverClassValue(),"value",topicResolverClassValue()),"io.micronaut.core.annotation.Internal",Map.of(),"jakarta.inject.Singleton",Map.of()),
      Map.of("jakarta.inject.Scope",Map.of()),
      Map.of("jakarta.inject.Scope",Map.of()),
      Map.of("io.micronaut.context.annotation.Replaces",Map.of("bean",topicResolverClassValue(),"value",topicResolverClassValue()),"io.micronaut.core.annotation.Internal",Map.of(),"jakarta.inject.Singleton",Map.of()),
      Map.of("jakarta.inject.Scope",List.of("jakarta.inject.Singleton")),
      false,
      false
  );

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(
      Optional.of("jakarta.inject.Singleton"),
      false,
      false,
      true,
      false,
      false,
      false,
      false,
      false
  );

  private static Set<Class> $EXPOSED_TYPES;

  private static ReplacesDefinition $REPLACES;

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructorTo$INJECT_0 = null;
    Throwable failureTo$INJECT_0 = null;
    try {
      constructorTo$INJECT_0 = new AbstractInitializableBeanDefinition.MethodReference(
          MultiTenantTopicResolver.class,
          "<init>",
          new Argument[]{Argument.of(TenantNameResolver.class,"tenantNameResolver")},
          null
      );
    } catch(Throwable e) {
         failureTo$INJECT_0 = e;
    }
    $CONSTRUCTOR = constructorTo$INJECT_0;
    $FAILURE = failureTo$INJECT_0;
    Set<Class> exposedTypesTo$EXPOSED = null;
    try {
      exposedTypesTo$EXPOSED = Set.of(MultiTenantTopicResolver.class, TopicResolver.class);
    } catch(Throwable e) {
      exposedTypesTo$EXPOSED = Set.of();
    }
    $EXPOSED_TYPES = exposedTypesTo$EXPOSED;
    try {
      $REPLACES = new DefaultReplacesDefinition(MultiTenantTopicResolver.class, TopicResolver.class, null, null);
    } catch(Throwable e) {
      $REPLACES = null;
    }
  }

  @Override
  public  BeanDefinition load() {
    return new $MultiTenantTopicResolver$Definition();
  }

  @Override
  public boolean isEnabled(BeanContext context) {
    return true;
  }

  @Override
  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }

  @Override
  public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new MultiTenantTopicResolver((TenantNameResolver) super.getBeanForConstructorArgument(resolutionContext, context, 0, null));
  }

  @Override
  public Set getExposedTypes() {
    return $EXPOSED_TYPES;
  }

  @Override
  public boolean isCandidateBean(Argument beanType) {
    return beanType.getType().isAssignableFrom(MultiTenantTopicResolver.class);
  }

  @Override
  public ReplacesDefinition getReplacesDefinition() {
    return $REPLACES;
  }

  protected $MultiTenantTopicResolver$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
    super(
        beanType,
        constructorReference,
        $ANNOTATION_METADATA,
        null,
        null,
        null,
        null,
        null,
        $INFO,
        new Condition[0],
        new Condition[0],
        $FAILURE
    );
  }

  public $MultiTenantTopicResolver$Definition() {
    this(MultiTenantTopicResolver.class, $CONSTRUCTOR);
  }

  @Override
  public boolean isParallel() {
    return false;
  }

  private static final AnnotationClassValue topicResolverClassValue() {
    try {
      return new AnnotationClassValue(TopicResolver.class);
    } catch(Throwable e) {
      return new AnnotationClassValue("io.micronaut.pulsar.processor.TopicResolver");
    }
  }
}
