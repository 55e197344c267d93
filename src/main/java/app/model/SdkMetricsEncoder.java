/*
 * Encodes SdkMetrics values through one shared instance. The static block registers seven field
 * annotations, tags 1 through 7, all in DEFAULT mode. Each tag has its own ProtoFieldAnnotation
 * and its own empty HashMap, handed to PropertyMaps.register. This happens once, when the class
 * first initializes.
 */
package app.model;

import java.util.HashMap;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.PropertyMaps;

public final class SdkMetricsEncoder implements ValueEncoder {
  /**
   * INSTANCE is set before the registrations, because static initializers run in the order
   * written.
   */
  public static final SdkMetricsEncoder INSTANCE = new SdkMetricsEncoder();

  // Field annotations for the encoded tags
  static {
    // The pattern repeats for each tag: a new annotation, a new map, and one register call that
    // receives the annotation and the map twice each. To add a tag, follow the same three lines
    // with the next number.
    ProtoFieldAnnotation annotation1 = new ProtoFieldAnnotation(1, RuleMode.DEFAULT);
    HashMap properties1 = new HashMap<>();
    PropertyMaps.register(annotation1, properties1, annotation1, properties1);
    ProtoFieldAnnotation annotation2 = new ProtoFieldAnnotation(2, RuleMode.DEFAULT);
    HashMap properties2 = new HashMap<>();
    PropertyMaps.register(annotation2, properties2, annotation2, properties2);
    ProtoFieldAnnotation annotation3 = new ProtoFieldAnnotation(3, RuleMode.DEFAULT);
    HashMap properties3 = new HashMap<>();
    PropertyMaps.register(annotation3, properties3, annotation3, properties3);
    ProtoFieldAnnotation annotation4 = new ProtoFieldAnnotation(4, RuleMode.DEFAULT);
    HashMap properties4 = new HashMap<>();
    PropertyMaps.register(annotation4, properties4, annotation4, properties4);
    ProtoFieldAnnotation annotation5 = new ProtoFieldAnnotation(5, RuleMode.DEFAULT);
    HashMap properties5 = new HashMap<>();
    PropertyMaps.register(annotation5, properties5, annotation5, properties5);
    ProtoFieldAnnotation annotation6 = new ProtoFieldAnnotation(6, RuleMode.DEFAULT);
    HashMap properties6 = new HashMap<>();
    PropertyMaps.register(annotation6, properties6, annotation6, properties6);
    // Tag 7 is the highest registered; numbers run without gaps from 1.
    ProtoFieldAnnotation annotation7 = new ProtoFieldAnnotation(7, RuleMode.DEFAULT);
    HashMap properties7 = new HashMap<>();
    PropertyMaps.register(annotation7, properties7, annotation7, properties7);
  }

  @Override
  public final void encode(Object value, Object target) {
    // The value must be an SdkMetrics and the target an EncoderContext; these casts throw
    // ClassCastException otherwise.
    SdkMetrics sdkMetrics = (SdkMetrics) value;
    EncoderContext context = (EncoderContext) target;
    throw null;
  }
}
