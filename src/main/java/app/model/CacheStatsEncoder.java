/*
 * Encodes CacheStats values through one shared instance. Class initialization registers five field
 * annotations, tags 1 to 5, all in DEFAULT mode, with PropertyMaps. Each tag gets its own
 * ProtoFieldAnnotation and its own empty HashMap, so no tag shares state with another.
 */
package app.model;

import java.util.HashMap;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import support.PropertyMaps;

public final class CacheStatsEncoder implements ValueEncoder {
  /**
   * INSTANCE is assigned before the static block runs, because static initializers run in textual
   * order.
   */
  public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();

  // Field annotations for the encoded tags
  static {
    // The annotation and its map are each passed twice to register. Tags rise by one per step: 1,
    // 2, 3, 4, 5.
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
  }

  @Override
  public final void encode(Object value, Object target) {
    // A value that is not a CacheStats, or a target that is not an EncoderContext, fails here with
    // a ClassCastException.
    CacheStats cacheStats = (CacheStats) value;
    EncoderContext context = (EncoderContext) target;
    throw null;
  }
}
