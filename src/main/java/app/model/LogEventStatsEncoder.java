/*
 * Encodes a LogEventStats by adding its three fields, in order, to an EncoderContext. The static
 * block builds one NamedField per field. Each pairs a name with a wrapped map holding a single
 * DEFAULT-mode ProtoFieldAnnotation: logEventKey as tag 1, eventCount as tag 2 and
 * inferenceDurationStats as tag 3.
 */
package app.model;

import java.lang.annotation.Annotation;
import java.util.HashMap;

import collect.MapWrappers;
import encoding.EncoderContext;
import encoding.NamedField;
import encoding.ValueEncoder;

public final class LogEventStatsEncoder implements ValueEncoder {
  public static final LogEventStatsEncoder INSTANCE = new LogEventStatsEncoder();

  /**
   * Tag 1, built once at class initialization and shared by every encode call.
   */
  public static final NamedField logEventKeyField;

  public static final NamedField eventCountField;

  public static final NamedField inferenceDurationStatsField;

  static {
    Annotation logEventKeyAnnotation = new ProtoFieldAnnotation(1, RuleMode.DEFAULT);
    HashMap logEventKeyProperties = new HashMap<>();
    // The map is keyed by the annotation's type, so the annotation can be looked up by its class.
    logEventKeyProperties.put(logEventKeyAnnotation.annotationType(), logEventKeyAnnotation);
    // The name given here is the field name paired with tag 1.
    logEventKeyField = new NamedField("logEventKey", MapWrappers.wrap(logEventKeyProperties));
    Annotation eventCountAnnotation = new ProtoFieldAnnotation(2, RuleMode.DEFAULT);
    HashMap eventCountProperties = new HashMap<>();
    eventCountProperties.put(eventCountAnnotation.annotationType(), eventCountAnnotation);
    eventCountField = new NamedField("eventCount", MapWrappers.wrap(eventCountProperties));
    Annotation inferenceDurationStatsAnnotation = new ProtoFieldAnnotation(3, RuleMode.DEFAULT);
    HashMap inferenceDurationStatsProperties = new HashMap<>();
    inferenceDurationStatsProperties.put(inferenceDurationStatsAnnotation.annotationType(), inferenceDurationStatsAnnotation);
    inferenceDurationStatsField = new NamedField("inferenceDurationStats", MapWrappers.wrap(inferenceDurationStatsProperties));
  }

  @Override
  public final void encode(Object value, Object target) {
    LogEventStats logEventStats = (LogEventStats) value;
    EncoderContext context = (EncoderContext) target;
    // Fields are added in tag order 1, 2, 3. The casts above throw ClassCastException if value is
    // not a LogEventStats or target is not an EncoderContext.
    context.add(logEventKeyField, logEventStats.logEventKey);
    context.add(eventCountField, logEventStats.eventCount);
    context.add(inferenceDurationStatsField, logEventStats.inferenceDurationStats);
  }
}
