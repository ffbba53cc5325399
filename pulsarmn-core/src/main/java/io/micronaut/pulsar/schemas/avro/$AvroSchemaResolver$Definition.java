package io.micronaut.pulsar.schemas.avro;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.Generated;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
   service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $AvroSchemaResolver$Definition extends AbstractInitializableBeanDefinitionAndReference<AvroSchemaResolver> {
   public static final AnnotationMetadata $ANNOTATION_METADATA;
   private static final Throwable $FAILURE;
   private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
   private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO;

   static {
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
      Throwable failure = null;
      try {
         constructor = new AbstractInitializableBeanDefinition.MethodReference(AvroSchemaResolver.class, "<init>", null, null);
      } catch (Throwable e) {
         failure = e;
      }
      $CONSTRUCTOR = constructor;
      $FAILURE = failure;
      $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);
      $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
         Map.of("jakarta.inject.Named", Map.of("value", "AVRO_SCHEMA_RESOLVER"), "jakarta.inject.Singleton", Map.of()),
         Map.of("jakarta.inject.Qualifier", Map.of(), "jakarta.inject.Scope", Map.of()),
         Map.of("jakarta.inject.Qualifier", Map.of(), "jakarta.inject.Scope", Map.of()),
         Map.of("jakarta.inject.Named", Map.of("value", "AVRO_SCHEMA_RESOLVER"), "jakarta.inject.Singleton", Map.of()),
         Map.of(
            "jakarta.inject.Qualifier", List.of("jakarta.inject.Named"), "jakarta.inject.Scope", List.of("jakarta.inject.Singleton")
         ),
         false,
         false
      );
   }

   public BeanDefinition<AvroSchemaResolver> load() {
      return new $AvroSchemaResolver$Definition();
   }

   public boolean isEnabled(BeanContext context) {
      return true;
   }

   public boolean isEnabled(BeanContext context, BeanResolutionContext resolutionContext) {
      return true;
   }

   public AvroSchemaResolver instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
      AvroSchemaResolver $instance = new AvroSchemaResolver();
      return $instance;
   }

   protected $AvroSchemaResolver$Definition(
      Class<AvroSchemaResolver> beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor
   ) {
      super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, new Condition[0], new Condition[0], $FAILURE);
   }

   public $AvroSchemaResolver$Definition() {
      this(AvroSchemaResolver.class, $CONSTRUCTOR);
   }
}
