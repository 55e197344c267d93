/*
 * Encodes RequestMetrics values through a single shared instance. Class initialization registers
 * tags 1, 2 and 3 in DEFAULT mode, each with a new ProtoFieldAnnotation and a new HashMap passed
 * to PropertyMaps.register.
 */
package app.model;

import java.util.HashMap;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.PropertyMaps;

public final class RequestMetricsEncoder implements ValueEncoder {
  public static final RequestMetricsEncoder INSTANCE = new RequestMetricsEncoder();

  // Field annotations for the encoded tags
  static {
    // The annotation and map are each passed twice to register; no map is shared between tags.
    ProtoFieldAnnotation annotation1 = new ProtoFieldAnnotation(1, RuleMode.DEFAULT);
    HashMap properties1 = new HashMap<>();
    PropertyMaps.register(annotation1, properties1, annotation1, properties1);
    ProtoFieldAnnotation annotation2 = new ProtoFieldAnnotation(2, RuleMode.DEFAULT);
    HashMap properties2 = new HashMap<>();
    PropertyMaps.register(annotation2, properties2, annotation2, properties2);
    ProtoFieldAnnotation annotation3 = new ProtoFieldAnnotation(3, RuleMode.DEFAULT);
    HashMap properties3 = new HashMap<>();
    PropertyMaps.register(annotation3, properties3, annotation3, properties3);
  }

  @Override
  public final void encode(Object value, Object target) {
    // A value other than a RequestMetrics, or a target other than an EncoderContext, throws
    // ClassCastException here.
    RequestMetrics requestMetrics = (RequestMetrics) value;
    EncoderContext context = (EncoderContext) target;
    throw null;
  }
}
