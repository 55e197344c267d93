package app.model;

import java.util.HashMap;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.PropertyMaps;

public final class UsageMetricsEncoder implements ValueEncoder {
  public static final UsageMetricsEncoder INSTANCE = new UsageMetricsEncoder();

  // Field annotations for the encoded tag
  static {
    // Only tag 1 is registered, with its own property map.
    ProtoFieldAnnotation annotation1 = new ProtoFieldAnnotation(1, RuleMode.DEFAULT);
    HashMap properties1 = new HashMap<>();
    PropertyMaps.register(annotation1, properties1, annotation1, properties1);
  }

  @Override
  public final void encode(Object value, Object target) {
    // A wrong value or target type fails here with ClassCastException.
    UsageMetrics usageMetrics = (UsageMetrics) value;
    EncoderContext context = (EncoderContext) target;
    throw null;
  }
}
