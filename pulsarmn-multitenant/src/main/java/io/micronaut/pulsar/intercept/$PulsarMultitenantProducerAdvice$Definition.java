package io.micronaut.pulsar.intercept;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.event.ApplicationEventPublisher;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.convert.ConversionService;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.pulsar.events.ProducerSubscriptionFailedEvent;
import io.micronaut.pulsar.processor.DefaultSchemaHandler;
import io.micronaut.pulsar.processor.TopicResolver;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.pulsar.client.api.PulsarClient;

/**
 * Class definition for {@link io.micronaut.pulsar.intercept.PulsarMultitenantProducerAdvice}.
 */
@io.micronaut.core.annotation.Generated(service = "io.micronaut.inject.BeanDefinitionReference")
public class $PulsarMultitenantProducerAdvice$Definition extends AbstractInitializableBeanDefinitionAndReference implements io.micronaut.inject.DisposableBeanDefinition  {


    private static final AbstractInitializableBeanDefinition.MethodOrFieldReference constructor;
    private static AbstractInitializableBeanDefinition.MethodReference[] injectionMethods;
    private static java.util.Map typeArguments;
    private static final Throwable failure;




    public BeanDefinition load() {
        return new $PulsarMultitenantProducerAdvice$Definition();
    }

    /**
     * @return Whether the bean definition is enabled
     */
    public boolean isEnabled(BeanContext context) {
        return true;
    }
  

    /**
     * @return Whether the bean definition is enabled for the given context and resolution context
     */
    public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
        return true;
    }

  
    public Object instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
        return new PulsarMultitenantProducerAdvice(
          (org.apache.pulsar.client.api.PulsarClient) super.getBeanForConstructorArgument(resolutionContext, context, 0, null),
          (io.micronaut.pulsar.processor.DefaultSchemaHandler) super.getBeanForConstructorArgument(resolutionContext, context, 1, null),
          context,
          (io.micronaut.context.event.ApplicationEventPublisher) super.getBeanForConstructorArgument(resolutionContext, context, 3, null),
          (io.micronaut.pulsar.processor.TopicResolver) super.getBeanForConstructorArgument(resolutionContext, context, 4, null),
          context.getConversionService()
        );
    }

    @Override
    public Object dispose(BeanResolutionContext resolutionContext,BeanContext context, Object bean) {
      PulsarMultitenantProducerAdvice beanInstance = (PulsarMultitenantProducerAdvice)preDestroy(resolutionContext,context, bean);
      beanInstance.close();
      return beanInstance;
    }

    protected $PulsarMultitenantProducerAdvice$Definition(
            Class type,
            AbstractInitializableBeanDefinition.MethodOrFieldReference constructor) {
        super(
                type,
                constructor,
                $ANNOTATION_METADATA,
                injectionMethods,
                null,
                null,
                null,
                typeArguments,
                information,
                new io.micronaut.context.condition.Condition[0],
                new io.micronaut.context.condition.Condition[0],
                failure);
    }



    public $PulsarMultitenantProducerAdvice$Definition() {
        this(PulsarMultitenantProducerAdvice.class, constructor);
    }


    public static final AnnotationMetadata $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
            Map.of("io.micronaut.aop.InterceptorBean",
                    Map.of("value", new AnnotationClassValue[]{pulsarProducerClientClassValue()}),
                    "io.micronaut.aop.InterceptorBindingDefinitions",
                    Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.aop.InterceptorBinding",
                            Map.of("value", "io.micronaut.pulsar.annotation.PulsarProducerClient"),
                            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),
                    "io.micronaut.context.annotation.Replaces",
                    Map.of("bean", pulsarProducerAdviceClassValue(), "value", pulsarProducerAdviceClassValue()),
                    "jakarta.inject.Singleton", Map.of()),
            Map.of("io.micronaut.context.annotation.Bean", Map.of(),
                    "io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
            Map.of("io.micronaut.context.annotation.Bean", Map.of(),
                    "io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
            Map.of("io.micronaut.aop.InterceptorBean",
                    Map.of("value", new AnnotationClassValue[]{pulsarProducerClientClassValue()}),
                    "io.micronaut.aop.InterceptorBindingDefinitions",
                    Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.aop.InterceptorBinding",
                            Map.of("value", "io.micronaut.pulsar.annotation.PulsarProducerClient"),
                            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),
                    "io.micronaut.context.annotation.Replaces",
                    Map.of("bean", pulsarProducerAdviceClassValue(), "value", pulsarProducerAdviceClassValue()),
                    "io.micronaut.core.annotation.Indexes",
                    Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.core.annotation.Indexed",
                            Map.of("value", interceptorClassValue()),
                            AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),
                    "jakarta.inject.Singleton", Map.of()),
            Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.aop.InterceptorBean"),
                    "io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.aop.InterceptorBean")),
            false,
            false);
    private static final AbstractInitializableBeanDefinition.PrecalculatedInfo information = new AbstractInitializableBeanDefinition.PrecalculatedInfo(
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


    static {
      // Locals are used so the final fields are assigned exactly once whether loading succeeds or fails
      Throwable loadFailure = null;
      AbstractInitializableBeanDefinition.MethodOrFieldReference loadedConstructor = null;

      try {
        loadedConstructor = new AbstractInitializableBeanDefinition.MethodReference(
          PulsarMultitenantProducerAdvice.class,
          "<init>",
          new Argument[]{
            Argument.of(PulsarClient.class, "pulsarClient"),
            Argument.of(DefaultSchemaHandler.class, "simpleSchemaResolver"),
            Argument.of(BeanContext.class, "beanContext"),
            Argument.of(ApplicationEventPublisher.class, "applicationEventPublisher", null,
              new Argument[]{Argument.of(ProducerSubscriptionFailedEvent.class, "T")}),
            Argument.of(TopicResolver.class, "topicResolver"),
            Argument.of(ConversionService.class, "conversionService")
          },
          null
        );
      
        injectionMethods = new AbstractInitializableBeanDefinition.MethodReference[] {
          new AbstractInitializableBeanDefinition.MethodReference(
            PulsarMultitenantProducerAdvice.class,
            "close",
            null,
            new DefaultAnnotationMetadata(
              Map.of("io.micronaut.aop.InterceptorBean",
                Map.of("value", new AnnotationClassValue[]{pulsarProducerClientClassValue()}),
                "io.micronaut.aop.InterceptorBindingDefinitions",
                Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.aop.InterceptorBinding",
                  Map.of("value", "io.micronaut.pulsar.annotation.PulsarProducerClient"),
                  AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),
                "io.micronaut.context.annotation.Replaces",
                Map.of("bean", pulsarProducerAdviceClassValue(), "value", pulsarProducerAdviceClassValue()),
                "jakarta.annotation.PreDestroy", Map.of(),
                "jakarta.inject.Singleton", Map.of()),
              Map.of("io.micronaut.context.annotation.Bean", Map.of(),
                "io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
              Map.of("io.micronaut.context.annotation.Bean", Map.of(),
                "io.micronaut.context.annotation.DefaultScope", Map.of("value", singletonClassValue())),
              Map.of("io.micronaut.aop.InterceptorBean",
                Map.of("value", new AnnotationClassValue[]{pulsarProducerClientClassValue()}),
                "io.micronaut.aop.InterceptorBindingDefinitions",
                Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.aop.InterceptorBinding",
                  Map.of("value", "io.micronaut.pulsar.annotation.PulsarProducerClient"),
                  AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),
                "io.micronaut.context.annotation.Replaces",
                Map.of("bean", pulsarProducerAdviceClassValue(), "value", pulsarProducerAdviceClassValue()),
                "io.micronaut.core.annotation.Indexes",
                Map.of("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.core.annotation.Indexed",
                  Map.of("value", interceptorClassValue()),
                  AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER)}),
                "jakarta.annotation.PreDestroy", Map.of(),
                "jakarta.inject.Singleton", Map.of()),
              Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.aop.InterceptorBean"),
                "io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.aop.InterceptorBean")),
              false,
              false),
            false, true),
        };
      
        typeArguments = Map.of("io.micronaut.aop.Interceptor", new Argument[]{Argument.of(Object.class, "T"), Argument.of(Object.class, "R")}, "io.micronaut.aop.MethodInterceptor", new Argument[]{Argument.of(Object.class, "T"), Argument.of(Object.class, "R")},"io.micronaut.core.order.Ordered", new Argument[0],"io.micronaut.pulsar.PulsarProducerRegistry",new Argument[0],"io.micronaut.pulsar.intercept.PulsarMultitenantProducerAdvice",new Argument[0],"io.micronaut.pulsar.intercept.PulsarProducerAdvice",new Argument[0],"java.lang.AutoCloseable",new Argument[0]  
        );
      } catch (Throwable e) {
        loadFailure = e;
        injectionMethods = null;
        typeArguments = null;
      }

      constructor = loadedConstructor;
      failure = loadFailure;

      DefaultAnnotationMetadata.registerAnnotationType(interceptorBindingDefinitionsClassValue());

  }
  

  private static final AnnotationClassValue pulsarProducerClientClassValue() {
    try {
      return new AnnotationClassValue(io.micronaut.pulsar.annotation.PulsarProducerClient.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.pulsar.annotation.PulsarProducerClient");
    }
  }

  private static final AnnotationClassValue pulsarProducerAdviceClassValue() {
    try {
      return new AnnotationClassValue(io.micronaut.pulsar.intercept.PulsarProducerAdvice.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.pulsar.intercept.PulsarProducerAdvice");
    }
  }

  private static final AnnotationClassValue singletonClassValue() {
    try {
      return new AnnotationClassValue(jakarta.inject.Singleton.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("jakarta.inject.Singleton");
    }
  }

  private static final AnnotationClassValue interceptorClassValue() {
    try {
      return new AnnotationClassValue(io.micronaut.aop.Interceptor.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.aop.Interceptor");
    }
  }

  private static final AnnotationClassValue interceptorBindingDefinitionsClassValue() {
    try {
      return new AnnotationClassValue(io.micronaut.aop.InterceptorBindingDefinitions.class);
    } catch (Throwable e) {
      return new AnnotationClassValue("io.micronaut.aop.InterceptorBindingDefinitions");
    }
  }

}
