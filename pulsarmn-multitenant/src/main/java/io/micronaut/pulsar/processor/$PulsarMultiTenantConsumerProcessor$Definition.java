package io.micronaut.pulsar.processor;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.DefaultReplacesDefinition;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.event.ApplicationEventListener;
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
import io.micronaut.pulsar.events.PulsarTenantDiscoveredEvent;

import java.util.EventListener;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.pulsar.client.api.PulsarClient;

@Generated(
    service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $PulsarMultiTenantConsumerProcessor$Definition extends AbstractInitializableBeanDefinitionAndReference {
  public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
      Map.of("io.micronaut.context.annotation.Replaces",Map.of("bean",pulsarConsumerProcessorClassValue(),"value",pulsarConsumerProcessorClassValue()),"io.micronaut.core.annotation.Internal",Map.of(),"jakarta.inject.Singleton",Map.of(),"java.lang.Deprecated",Map.of("value","ExecutableMethodProcessor is supposed to be used with an annotation that has @Executable(processOnStartup = true). In the future version this will be an error.")),
      Map.of("jakarta.inject.Scope",Map.of()),
      Map.of("jakarta.inject.Scope",Map.of()),
      Map.of("io.micronaut.context.annotation.Replaces",Map.of("bean",pulsarConsumerProcessorClassValue(),"value",pulsarConsumerProcessorClassValue()),"io.micronaut.core.annotation.Indexes",Map.of("value",new AnnotationValue[]{new AnnotationValue("io.micronaut.core.annotation.Indexed",Map.of("value",executableMethodProcessorClassValue()),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER),new AnnotationValue<>("io.micronaut.core.annotation.Indexed",Map.of("value",applicationEventListenerClassValue()),AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),"io.micronaut.core.annotation.Internal",Map.of(),"jakarta.inject.Singleton",Map.of(),"java.lang.Deprecated",Map.of("value","ExecutableMethodProcessor is supposed to be used with an annotation that has @Executable(processOnStartup = true). In the future version this will be an error.")),
      Map.of("jakarta.inject.Scope",List.of("jakarta.inject.Singleton")),
      false,
      false
  );

  private static final Throwable $FAILURE;

  private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;

  private static Map $TYPE_ARGUMENTS;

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

  private static Class[] $INDEXES;

  private static Set<Class> $EXPOSED_TYPES;

  private static ReplacesDefinition $REPLACES;

  static {
    AbstractInitializableBeanDefinition.MethodOrFieldReference constructorTo$INJECT_0 = null;
    Throwable failureTo$INJECT_0 = null;
    Map typeArgumentsTo$TYPE_ARGUMENTS = null;
    Class[] indexesTo$INDEXES = null;
    try {
      constructorTo$INJECT_0 = new AbstractInitializableBeanDefinition.MethodReference(
          PulsarMultiTenantConsumerProcessor.class,
          "<init>",
          new Argument[]{Argument.of(ApplicationEventPublisher.class,"applicationEventPublisher",null,new Argument[]{Argument.of(Object.class,"T")}),Argument.of(BeanContext.class,"beanContext"),Argument.of(PulsarClient.class,"pulsarClient"),Argument.of(DefaultSchemaHandler.class,"simpleSchemaResolver"),Argument.of(DefaultPulsarClientConfiguration.class,"pulsarClientConfiguration"),Argument.of(TopicResolver.class,"topicResolver"),Argument.of(TenantNameResolver.class,"tenantNameResolver")},
          null
      );
      typeArgumentsTo$TYPE_ARGUMENTS = Map.of("io.micronaut.context.event.ApplicationEventListener",new Argument[]{Argument.of(PulsarTenantDiscoveredEvent.class,"E")},"io.micronaut.context.processor.ExecutableMethodProcessor",new Argument[]{Argument.of(PulsarConsumer.class,"A")},"io.micronaut.pulsar.PulsarConsumerRegistry",new Argument[]{},"io.micronaut.pulsar.processor.PulsarConsumerProcessor",new Argument[]{},"io.micronaut.pulsar.processor.PulsarMultiTenantConsumerProcessor",new Argument[]{},"java.lang.AutoCloseable",new Argument[]{},"java.util.EventListener",new Argument[]{});
      indexesTo$INDEXES = new Class[]{ExecutableMethodProcessor.class,ApplicationEventListener.class};
    } catch(Throwable e) {
         failureTo$INJECT_0 = e;
         typeArgumentsTo$TYPE_ARGUMENTS = null;
         indexesTo$INDEXES = new Class[]{};
    }
    $CONSTRUCTOR = constructorTo$INJECT_0;
    $FAILURE = failureTo$INJECT_0;
    $TYPE_ARGUMENTS = typeArgumentsTo$TYPE_ARGUMENTS;
    $INDEXES = indexesTo$INDEXES;
    Set<Class> exposedTypesTo$EXPOSED = null;
    try {
      exposedTypesTo$EXPOSED = Set.of(PulsarMultiTenantConsumerProcessor.class, PulsarConsumerProcessor.class, ExecutableMethodProcessor.class, AutoCloseable.class, PulsarConsumerRegistry.class, ApplicationEventListener.class, EventListener.class);
    } catch(Throwable e) {
      exposedTypesTo$EXPOSED = Set.of();
    }
    $EXPOSED_TYPES = exposedTypesTo$EXPOSED;
    try {
      $REPLACES = new DefaultReplacesDefinition(PulsarMultiTenantConsumerProcessor.class, PulsarConsumerProcessor.class, null, null);
    } catch(Throwable e) {
      $REPLACES = null;
    }
  }

  @Override
  public  BeanDefinition load() {
    return new $PulsarMultiTenantConsumerProcessor$Definition();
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
    return new PulsarMultiTenantConsumerProcessor(
        (ApplicationEventPublisher) super.getBeanForConstructorArgument(resolutionContext, context, 0, null),
        context,
        (PulsarClient) super.getBeanForConstructorArgument(resolutionContext, context, 2, null),
        (DefaultSchemaHandler) super.getBeanForConstructorArgument(resolutionContext, context, 3, null),
        (DefaultPulsarClientConfiguration) super.getBeanForConstructorArgument(resolutionContext, context, 4, null),
        (TopicResolver) super.getBeanForConstructorArgument(resolutionContext, context, 5, null),
        (TenantNameResolver) super.getBeanForConstructorArgument(resolutionContext, context, 6, null)
    );
  }

  @Override
  public Class[] getIndexes() {
    return $INDEXES;
  }

  @Override
  public Set getExposedTypes() {
    return $EXPOSED_TYPES;
  }

  @Override
  public ReplacesDefinition getReplacesDefinition() {
    return $REPLACES;
  }

  protected $PulsarMultiTenantConsumerProcessor$Definition(Class beanType,
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
    super(
        beanType,
        constructorReference,
        $ANNOTATION_METADATA,
        null,
        null,
        null,
        null,
        $TYPE_ARGUMENTS,
        $INFO,
        new Condition[0],
        new Condition[0],
        $FAILURE
    );
  }

  public $PulsarMultiTenantConsumerProcessor$Definition() {
    this(PulsarMultiTenantConsumerProcessor.class, $CONSTRUCTOR);
  }

  @Override
  public boolean isParallel() {
    return false;
  }

  private static final AnnotationClassValue pulsarConsumerProcessorClassValue() {
    try {
      return new AnnotationClassValue(PulsarConsumerProcessor.class);
    } catch(Throwable e) {
      return new AnnotationClassValue("io.micronaut.pulsar.processor.PulsarConsumerProcessor");
    }
  }

  private static final AnnotationClassValue executableMethodProcessorClassValue() {
    try {
      return new AnnotationClassValue(ExecutableMethodProcessor.class);
    } catch(Throwable e) {
      return new AnnotationClassValue("io.micronaut.context.processor.ExecutableMethodProcessor");
    }
  }

  private static final AnnotationClassValue applicationEventListenerClassValue() {
    try {
      return new AnnotationClassValue(ApplicationEventListener.class);
    } catch(Throwable e) {
      return new AnnotationClassValue("io.micronaut.context.event.ApplicationEventListener");
    }
  }
}
