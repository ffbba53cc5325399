package io.micronaut.pulsar.schemas.protobuf;

import io.micronaut.context.AbstractInitializableBeanDefinition;
import io.micronaut.context.AbstractInitializableBeanDefinitionAndReference;
import io.micronaut.context.BeanContext;
import io.micronaut.context.BeanResolutionContext;
import io.micronaut.context.condition.Condition;
import io.micronaut.context.conditions.MatchesPresenceOfClassesCondition;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.type.Argument;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;
import io.micronaut.protobuf.codec.ProtobufferCodec;

import java.util.List;
import java.util.Map;
import java.util.Optional;

@Generated(
   service = "io.micronaut.inject.BeanDefinitionReference"
)
public class $ProtobufSchemaResolver$Definition extends AbstractInitializableBeanDefinitionAndReference<ProtobufSchemaResolver> {
   public static final AnnotationMetadata $ANNOTATION_METADATA;
   private static final Throwable $FAILURE;
   private static final AbstractInitializableBeanDefinition.MethodOrFieldReference $CONSTRUCTOR;
   private static final AbstractInitializableBeanDefinition.PrecalculatedInfo $INFO;
   private static final Condition[] $PRE_CONDITIONS;
   private static final Condition[] $POST_CONDITIONS;

   static {
      AbstractInitializableBeanDefinition.MethodOrFieldReference constructor = null;
      Throwable failure = null;
      try {
         constructor = new AbstractInitializableBeanDefinition.MethodReference(
            ProtobufSchemaResolver.class, "<init>", new Argument[]{Argument.of(ProtobufferCodec.class, "codec")}, null
         );
      } catch (Throwable e) {
         failure = e;
      }
      $CONSTRUCTOR = constructor;
      $FAILURE = failure;
      $INFO = new AbstractInitializableBeanDefinition.PrecalculatedInfo(Optional.of("jakarta.inject.Singleton"), false, false, true, false, false, false, false, false);
      $PRE_CONDITIONS = new Condition[]{new MatchesPresenceOfClassesCondition(new AnnotationClassValue[]{loadClassValue0()})};
      $POST_CONDITIONS = new Condition[0];
      $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
         Map.of(
            "io.micronaut.context.annotation.Requirements",
            Map.of(
               "value",
               new AnnotationValue[]{
                  new AnnotationValue(
                     "io.micronaut.context.annotation.Requires",
                     Map.of("classes", new AnnotationClassValue[]{loadClassValue0()}),
                     AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
                  )
               }
            ),
            "jakarta.inject.Named",
            Map.of("value", "PROTOBUF_SCHEMA_RESOLVER"),
            "jakarta.inject.Singleton",
            Map.of()
         ),
         Map.of("jakarta.inject.Qualifier", Map.of(), "jakarta.inject.Scope", Map.of()),
         Map.of("jakarta.inject.Qualifier", Map.of(), "jakarta.inject.Scope", Map.of()),
         Map.of(
            "io.micronaut.context.annotation.Requirements",
            Map.of(
               "value",
               new AnnotationValue[]{
                  new AnnotationValue(
                     "io.micronaut.context.annotation.Requires",
                     Map.of("classes", new AnnotationClassValue[]{loadClassValue0()}),
                     AnnotationMetadataSupport.ANNOTATION_DEFAULT_VALUES_PROVIDER
                  )
               }
            ),
            "jakarta.inject.Named",
            Map.of("value", "PROTOBUF_SCHEMA_RESOLVER"),
            "jakarta.inject.Singleton",
            Map.of()
         ),
         Map.of(
            "jakarta.inject.Qualifier", List.of("jakarta.inject.Named"), "jakarta.inject.Scope", List.of("jakarta.inject.Singleton")
         ),
         false,
         false
      );
   }

   public BeanDefinition<ProtobufSchemaResolver> load() {
      return new $ProtobufSchemaResolver$Definition();
   }

   public ProtobufSchemaResolver instantiate(BeanResolutionContext resolutionContext, BeanContext context) {
      ProtobufferCodec codec = (ProtobufferCodec)this.getBeanForConstructorArgument(resolutionContext, context, 0, null);
      ProtobufSchemaResolver $instance = new ProtobufSchemaResolver(codec);
      return $instance;
   }

   protected $ProtobufSchemaResolver$Definition(
      Class<ProtobufSchemaResolver> beanType, AbstractInitializableBeanDefinition.MethodOrFieldReference constructor
   ) {
      super(beanType, constructor, $ANNOTATION_METADATA, null, null, null, null, null, $INFO, $PRE_CONDITIONS, $POST_CONDITIONS, $FAILURE);
   }

   public $ProtobufSchemaResolver$Definition() {
      this(ProtobufSchemaResolver.class, $CONSTRUCTOR);
   }

   // Falls back to the class name when the class cannot be loaded.
   private static final AnnotationClassValue loadClassValue0() {
      try {
         return new AnnotationClassValue(ProtobufferCodec.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("io.micronaut.protobuf.codec.ProtobufferCodec");
      }
   }
}
