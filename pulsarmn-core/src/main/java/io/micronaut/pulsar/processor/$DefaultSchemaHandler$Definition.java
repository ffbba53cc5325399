package io.micronaut.pulsar.processor;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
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
public class $DefaultSchemaHandler$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      (Map)Map.of("jakarta.inject.Singleton",Map.of()),
      (Map)Map.of("jakarta.inject.Scope",Map.of()),
      (Map)Map.of("jakarta.inject.Scope",Map.of()),
      (Map)Map.of("jakarta.inject.Singleton",Map.of()),
      (Map)Map.of("jakarta.inject.Scope",List.of("jakarta.inject.Singleton")),
      false, false);

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(/*precalculatedAnnotationScope*/Optional.of("jakarta.inject.Singleton"),false,false,true,false,false,false,false,false);
  static {
    Throwable fail;
    AbstractInitializableBeanDefinition.MethodOrFieldReference cr;
    try {
      cr = new AbstractInitializableBeanDefinition.MethodReference(/*declaringType*/DefaultSchemaHandler.class,/*methodName*/"<init>",/*arguments*/new Argument[] {Argument.of(BeanContext.class,"context")},/*annotationMetadata*/null);
      fail = null;
    } catch (Throwable e) {
      fail = e;
      cr = null;
    }
    $FAILURE = fail;
    $CONSTRUCTOR = cr;
  }

  private static Set<Class> $EXPOSED_TYPES;

  static {
    Set<Class> types;
    try {
      types = Set.of(DefaultSchemaHandler.class);
    } catch (Throwable e) {
      types = Set.of();
    }
    $EXPOSED_TYPES = types;
  }

  public BeanDefinition load() {
    return new $DefaultSchemaHandler$Definition();
  }

  public boolean isEnabled(BeanContext context) {
    return true;
  }

  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }

  public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new DefaultSchemaHandler((BeanContext)context);
  }

  public Set getExposedTypes() {
    return $EXPOSED_TYPES;
  }

  public boolean isCandidateBean(Argument beanType) {
    return beanType.getType().isAssignableFrom(DefaultSchemaHandler.class);
  }

  public ReplacesDefinition getReplacesDefinition() {
    return null;
  }

  public boolean isParallel() {
    return false;
  }

  protected $DefaultSchemaHandler$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
    super(beanType,constructorReference,$ANNOTATION_METADATA,null,null,null,null,null,$INFO,new Condition[0],new Condition[0],$FAILURE);
  }

  public $DefaultSchemaHandler$Definition() {
    this(DefaultSchemaHandler.class, $CONSTRUCTOR);
  }
}
