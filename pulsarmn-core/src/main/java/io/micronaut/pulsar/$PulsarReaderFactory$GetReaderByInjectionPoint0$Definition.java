package io.micronaut.pulsar;

import io.micronaut.aop.MethodInvocationContext;
import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.ParametrizedInstantiatableBeanDefinition;
import io.micronaut.inject.ReplacesDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataHierarchy;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.pulsar.annotation.PulsarReader;

import jakarta.inject.Singleton;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.pulsar.client.api.Reader;
import org.apache.pulsar.common.classification.InterfaceAudience;
import org.apache.pulsar.common.classification.InterfaceStability;

@Generated(
   service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $PulsarReaderFactory$GetReaderByInjectionPoint0$Definition extends AbstractInitializableBeanDefinitionAndReference implements ParametrizedInstantiatableBeanDefinition {
   public static final AnnotationMetadata $ANNOTATION_METADATA = new AnnotationMetadataHierarchy(new AnnotationMetadata[]{new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", $micronaut_load_class_value_0())), Map.of("io.micronaut.context.annotation.DefaultScope", Map.of("value", $micronaut_load_class_value_0())), Map.of("io.micronaut.context.annotation.Factory", Map.of(), "jakarta.inject.Singleton", Map.of()), Map.of("io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory")), false, false), new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Prototype", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()), Map.of("io.micronaut.context.annotation.Bean", Map.of(), "jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.Bean", Map.of(), "jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.Prototype", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()), Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.context.annotation.Prototype"), "jakarta.inject.Scope", List.of("io.micronaut.context.annotation.Prototype")), false, false)});
   private static final Throwable $FAILURE;
   private static AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
   private static Map $TYPE_ARGUMENTS;
   private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO;
   private static Set $EXPOSED_TYPES;

   public BeanDefinition load() {
      return new $PulsarReaderFactory$GetReaderByInjectionPoint0$Definition();
   }

   public boolean isEnabled(BeanContext context) {
      return true;
   }

   public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
      return true;
   }

   public Object doInstantiate(BeanResolutionContext resolutionContext, BeanContext context, Map requiredArgumentValues) {
      PulsarReaderFactory factoryBean = (PulsarReaderFactory)resolutionContext.getBean(PulsarReaderFactory.class, null);
      resolutionContext.markDependentAsFactory();
      return factoryBean.getReaderByInjectionPoint(resolutionContext, (AnnotationValue)requiredArgumentValues.get("annotationValue"), (Argument)requiredArgumentValues.get("returnType"), (MethodInvocationContext)requiredArgumentValues.get("methodInvocationContext"));
   }

   public Set getExposedTypes() {
      return $EXPOSED_TYPES;
   }

   public ReplacesDefinition getReplacesDefinition() {
      return null;
   }

   protected $PulsarReaderFactory$GetReaderByInjectionPoint0$Definition(Class beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructorReference) {
      super(beanType, constructorReference, $ANNOTATION_METADATA, null, null, null, null, $TYPE_ARGUMENTS, $INFO, new Condition[0], new Condition[0], $FAILURE);
   }

   public $PulsarReaderFactory$GetReaderByInjectionPoint0$Definition() {
      this(Reader.class, $CONSTRUCTOR);
   }

   public boolean isParallel() {
      return false;
   }

   private static final AnnotationClassValue $micronaut_load_class_value_0() {
      try {
         return new AnnotationClassValue(Singleton.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("jakarta.inject.Singleton");
      }
   }

   private static final AnnotationClassValue $micronaut_load_class_value_1() {
      try {
         return new AnnotationClassValue(InterfaceAudience.Public.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("org.apache.pulsar.common.classification.InterfaceAudience$Public");
      }
   }

   private static final AnnotationClassValue $micronaut_load_class_value_2() {
      try {
         return new AnnotationClassValue(InterfaceStability.Stable.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("org.apache.pulsar.common.classification.InterfaceStability$Stable");
      }
   }

   static {
      Throwable failure;
      try {
         $CONSTRUCTOR = new AbstractInitializableBeanDefinition.MethodReference(PulsarReaderFactory.class, "getReaderByInjectionPoint", new Argument[]{Argument.of(BeanResolutionContext.class, "context"), Argument.of(AnnotationValue.class, "annotationValue", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Parameter", Map.of(), "jakarta.annotation.Nullable", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Parameter", Map.of(), "jakarta.annotation.Nullable", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"), "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")), false, false), new Argument[]{Argument.of(PulsarReader.class, "A")}), Argument.of(Argument.class, "returnType", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Parameter", Map.of(), "jakarta.annotation.Nullable", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Parameter", Map.of(), "jakarta.annotation.Nullable", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"), "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")), false, false), new Argument[]{Argument.ofTypeVariable(Object.class, "T")}), Argument.of(MethodInvocationContext.class, "methodInvocationContext", new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Parameter", Map.of(), "jakarta.annotation.Nullable", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", Map.of(), "jakarta.inject.Qualifier", Map.of()), Map.of("io.micronaut.context.annotation.Parameter", Map.of(), "jakarta.annotation.Nullable", Map.of()), Map.of("io.micronaut.core.bind.annotation.Bindable", List.of("io.micronaut.context.annotation.Parameter"), "jakarta.inject.Qualifier", List.of("io.micronaut.context.annotation.Parameter")), false, false), new Argument[]{Argument.ofTypeVariable(Object.class, "T"), Argument.ofTypeVariable(Object.class, "R")})}, new DefaultAnnotationMetadata(Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Prototype", Map.of(), "jakarta.inject.Singleton", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()), Map.of("io.micronaut.context.annotation.Bean", Map.of(), "io.micronaut.context.annotation.DefaultScope", Map.of("value", $micronaut_load_class_value_0()), "jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.Bean", Map.of(), "io.micronaut.context.annotation.DefaultScope", Map.of("value", $micronaut_load_class_value_0()), "jakarta.inject.Scope", Map.of()), Map.of("io.micronaut.context.annotation.Factory", Map.of(), "io.micronaut.context.annotation.Prototype", Map.of(), "jakarta.inject.Singleton", Map.of(), "org.apache.pulsar.common.classification.InterfaceAudience$Public", Map.of(), "org.apache.pulsar.common.classification.InterfaceStability$Stable", Map.of()), Map.of("io.micronaut.context.annotation.Bean", List.of("io.micronaut.context.annotation.Prototype"), "io.micronaut.context.annotation.DefaultScope", List.of("io.micronaut.context.annotation.Factory"), "jakarta.inject.Scope", List.of("io.micronaut.context.annotation.Prototype")), false, false));
         $TYPE_ARGUMENTS = Map.of("java.io.Closeable", new Argument[0], "java.lang.AutoCloseable", new Argument[0], "org.apache.pulsar.client.api.Reader", new Argument[]{Argument.ofTypeVariable(Object.class, "T")});
         failure = null;
      } catch (Throwable e) {
         failure = e;
         $TYPE_ARGUMENTS = null;
      }

      $FAILURE = failure;
      $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("io.micronaut.context.annotation.Prototype"), false, false, false, false, false, false, false, false);

      try {
         $EXPOSED_TYPES = Set.of(Reader.class, Closeable.class);
      } catch (Throwable e) {
         $EXPOSED_TYPES = Set.of();
      }

      DefaultAnnotationMetadata.registerAnnotationType($micronaut_load_class_value_1());
      DefaultAnnotationMetadata.registerAnnotationType($micronaut_load_class_value_2());
   }
}
