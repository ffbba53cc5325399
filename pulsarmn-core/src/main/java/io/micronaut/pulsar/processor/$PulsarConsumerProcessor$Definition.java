package io.micronaut.pulsar.processor;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.event.ApplicationEventPublisher;
import io.micronaut.context.processor.ExecutableMethodProcessor;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ReplacesDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.pulsar.PulsarConsumerRegistry;
import io.micronaut.pulsar.annotation.PulsarConsumer;
import io.micronaut.pulsar.config.DefaultPulsarClientConfiguration;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.pulsar.client.api.PulsarClient;

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $PulsarConsumerProcessor$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      (Map)Map.of("io.micronaut.core.annotation.Internal",Map.of(),"jakarta.inject.Singleton",Map.of(),"java.lang.Deprecated",Map.of("value","ExecutableMethodProcessor is supposed to be used with an annotation that has @Executable(processOnStartup = true). In the future version this will be an error.")),
      (Map)Map.of("jakarta.inject.Scope",Map.of()),
      (Map)Map.of("jakarta.inject.Scope",Map.of()),
      (Map)Map.of("io.micronaut.core.annotation.Indexes",Map.of("value",new AnnotationValue[] {new AnnotationValue("io.micronaut.core.annotation.Indexed",Map.of("value",$PulsarConsumerProcessor$Definition.loadExecutableMethodProcessorClassValue()),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"io.micronaut.core.annotation.Internal",Map.of(),"jakarta.inject.Singleton",Map.of(),"java.lang.Deprecated",Map.of("value","ExecutableMethodProcessor is supposed to be used with an annotation that has @Executable(processOnStartup = true). In the future version this will be an error.")),
      (Map)Map.of("jakarta.inject.Scope",List.of("jakarta.inject.Singleton")),
      false, false);

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

  private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(/*precalculatedAnnotationScope*/Optional.of("jakarta.inject.Singleton"),false,false,true,false,false,false,false,false);
  static {
    Throwable fail;
    AbstractInitializableBeanDefinition.MethodOrFieldReference cr;
    try {
      cr = new AbstractInitializableBeanDefinition.MethodReference(/*declaringType*/PulsarConsumerProcessor.class,/*methodName*/"<init>",/*arguments*/new Argument[] {Argument.of(ApplicationEventPublisher.class, "applicationEventPublisher",/*annotationMetadata*/null,/*typeArguments*/new Argument[] {Argument.of(Object.class, "T")}),Argument.of(BeanContext.class,"beanContext"),Argument.of(PulsarClient.class,"pulsarClient"),Argument.of(DefaultSchemaHandler.class,"simpleSchemaResolver"),Argument.of(DefaultPulsarClientConfiguration.class,"pulsarClientConfiguration"),Argument.of(TopicResolver.class,"topicResolver")},/*annotationMetadata*/null);
      $TYPE_ARGUMENTS = Map.of("io.micronaut.context.processor.ExecutableMethodProcessor",new Argument[] {Argument.of(PulsarConsumer.class, "A")},"io.micronaut.pulsar.PulsarConsumerRegistry",new Argument[] {},"io.micronaut.pulsar.processor.PulsarConsumerProcessor",new Argument[] {},"java.lang.AutoCloseable",new Argument[] {});
      $INDEXES = new Class[] {ExecutableMethodProcessor.class};
      fail = null;
    } catch (Throwable e) {
      fail = e;
      cr = null;
      $INDEXES = new Class[0];
      $TYPE_ARGUMENTS = null;
    }
    $FAILURE = fail;
    $CONSTRUCTOR = cr;
  }

  private static Class[] $INDEXES;

  private static Set<Class> $EXPOSED_TYPES;

  static {
    Set<Class> types;
    try {
      types = Set.of(PulsarConsumerProcessor.class, ExecutableMethodProcessor.class, AutoCloseable.class, PulsarConsumerRegistry.class);
    } catch (Throwable e) {
      types = Set.of();
    }
    $EXPOSED_TYPES = types;
  }

  public BeanDefinition load() {
    return new $PulsarConsumerProcessor$Definition();
  }

  public boolean isEnabled(BeanContext context) {
    return true;
  }

  public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
    return true;
  }

  public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
    return new PulsarConsumerProcessor((ApplicationEventPublisher)getBeanForConstructorArgument(resolutionContext,context,0,null),(BeanContext)context,(PulsarClient)getBeanForConstructorArgument(resolutionContext,context,2,null),(DefaultSchemaHandler)getBeanForConstructorArgument(resolutionContext,context,3,null),(DefaultPulsarClientConfiguration)getBeanForConstructorArgument(resolutionContext,context,4,null),(TopicResolver)getBeanForConstructorArgument(resolutionContext,context,5,null));
  }

  public Class[] getIndexes() {
    return $INDEXES;
  }

  public Set getExposedTypes() {
    return $EXPOSED_TYPES;
  }

  public ReplacesDefinition getReplacesDefinition() {
    return null;
  }

  public boolean isParallel() {
    return false;
  }

  protected $PulsarConsumerProcessor$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
    super(beanType,constructorReference,$ANNOTATION_METADATA,null,null,null,null,$TYPE_ARGUMENTS,$INFO,new Condition[0],new Condition[0],$FAILURE);
  }

  public $PulsarConsumerProcessor$Definition() {
    this(PulsarConsumerProcessor.class, $CONSTRUCTOR);
  }

  private static final AnnotationClassValue loadExecutableMethodProcessorClassValue() {
    try {
      return new AnnotationClassValue(ExecutableMethodProcessor.class);
    } catch (Throwable ex) {
      return new AnnotationClassValue("io.micronaut.context.processor.ExecutableMethodProcessor");
    }
  }
}
