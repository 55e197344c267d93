/*
 * Encodes AppMetrics values through one shared instance. Its static block builds a
 * ProtoFieldAnnotation for tags 1 and 2, both in DEFAULT mode, and hands each to
 * PropertyMaps.register with a fresh HashMap, once, when the class initializes.
 */
package app.model;

import java.util.HashMap;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.PropertyMaps;

public final class AppMetricsEncoder implements ValueEncoder {
  public static final AppMetricsEncoder INSTANCE = new AppMetricsEncoder();

  // Field annotations for the encoded tags
  static {
    ProtoFieldAnnotation annotation1 = new ProtoFieldAnnotation(1, RuleMode.DEFAULT);
    HashMap properties1 = new HashMap<>();
    PropertyMaps.register(annotation1, properties1, annotation1, properties1);
    ProtoFieldAnnotation annotation2 = new ProtoFieldAnnotation(2, RuleMode.DEFAULT);
    HashMap properties2 = new HashMap<>();
    PropertyMaps.register(annotation2, properties2, annotation2, properties2);
  }

  @Override
  public final void encode(Object value, Object target) {
    // The casts set the contract: value must be an AppMetrics and target an EncoderContext, or a
    // ClassCastException is thrown here.
    AppMetrics appMetrics = (AppMetrics) value;
    EncoderContext context = (EncoderContext) target;
    throw null;
  }
}
