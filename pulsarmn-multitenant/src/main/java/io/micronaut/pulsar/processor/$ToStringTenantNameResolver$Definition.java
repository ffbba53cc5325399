package io.micronaut.pulsar.processor;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesAbsenceOfBeansCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ReplacesDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.multitenancy.tenantresolver.TenantResolver;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ToStringTenantNameResolver$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.of("io.micronaut.context.annotation.Requirements",Map.of("value",new AnnotationValue[]{new AnnotationValue<>("io.micronaut.context.annotation.Requires",Map.of("missingBeans",new AnnotationClassValue[]{tenantNameResolverClassValue()}),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"io.micronaut.core.annotation.Internal",Map.of(),"jakarta.inject.Singleton",Map.of()),
      Map.of("jakarta.inject.Scope",Map.of()),
      Map.of("jakarta.inject.Scope",Map.of()),
      Map.of("io.micronaut.context.annotation.Requirements",Map.of("value",new AnnotationValue[]{new AnnotationValue<>("io.micronaut.context.annotation.Requires",Map.of("missingBeans",new AnnotationClassValue[]{tenantNameResolverClassValue()}),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"io.micronaut.core.annotation.Internal",Map.of(),"jakarta.inject.Singleton",Map.of()),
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

  private static final Condition[] $PRE_CONDITIONS;

  private static final Condition[] $POST_CONDITIONS;

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructorTo$INJECT_0 = null;
    Throwable failureTo$INJECT_0 = null;
    try {
      constructorTo$INJECT_0 = new AbstractInitializableBeanDefinition.MethodReference(
          ToStringTenantNameResolver.class,
          "<init>",
          new Argument[]{Argument.of(TenantResolver.class,"tenantResolver")},
          null
      );
    } catch(Throwable e) {
         failureTo$INJECT_0 = e;
    }
    $CONSTRUCTOR = constructorTo$INJECT_0;
    $FAILURE = failureTo$INJECT_0;
    Set<Class> exposedTypesTo$EXPOSED = null;
    try {
      exposedTypesTo$EXPOSED = Set.of(ToStringTenantNameResolver.class, TenantNameResolver.class);
    } catch(Throwable e) {
      exposedTypesTo$EXPOSED = Set.of();
    }
    $EXPOSED_TYPES = exposedTypesTo$EXPOSED;
    $PRE_CONDITIONS = new Condition[]{
    };
    $POST_CONDITIONS = new Condition[]{
      new MatchesAbsenceOfBeansCondition(new AnnotationClassValue[]{tenantNameResolverClassValue()})
    };
  }

  @Override
  public  BeanDefinition load() {
    return new $ToStringTenantNameResolver$Definition();
  }

  @Override
  public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new ToStringTenantNameResolver((TenantResolver) super.getBeanForConstructorArgument(resolutionContext, context, 0, null));
  }

  @Override
  public Set getExposedTypes() {
    return $EXPOSED_TYPES;
  }

  @Override
  public boolean isCandidateBean(Argument beanType) {
    return beanType.getType().isAssignableFrom(ToStringTenantNameResolver.class);
  }

  @Override
  public ReplacesDefinition getReplacesDefinition() {
    return null;
  }

  protected $ToStringTenantNameResolver$Definition(Class beanType,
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
        $PRE_CONDITIONS,
        $POST_CONDITIONS,
        $FAILURE
    );
  }

  public $ToStringTenantNameResolver$Definition() {
    this(ToStringTenantNameResolver.class, $CONSTRUCTOR);
  }

  @Override
  public boolean isParallel() {
    return false;
  }

  private static final AnnotationClassValue tenantNameResolverClassValue() {
    try {
      return new AnnotationClassValue(TenantNameResolver.class);
    } catch(Throwable e) {
      return new AnnotationClassValue("io.micronaut.pulsar.processor.TenantNameResolver");
    }
  }
}
