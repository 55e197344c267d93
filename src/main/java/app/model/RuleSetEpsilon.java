/*
 * Singleton Encoder for EpsilonSubject values. Loading the class registers four
 * ProtoFieldAnnotation entries with FieldProperties, each tagged with its number and
 * RuleMode.DEFAULT.
 */
package app.model;

import java.util.HashMap;

import encoding.Encoder;
import encoding.EncoderContext;
import util.FieldProperties;

public final class RuleSetEpsilon implements Encoder {
    /**
     * Static initialisers run in textual order, so INSTANCE exists before the registrations below
     * run.
     */
    public static final RuleSetEpsilon INSTANCE = new RuleSetEpsilon();

    // Registers field tags 1 to 4.
    static {
        // Each tag gets its own new HashMap, and the annotation and its map are each passed twice
        // to register.
        ProtoFieldAnnotation field1 = new ProtoFieldAnnotation(1, RuleMode.DEFAULT);
        HashMap properties1 = new HashMap<>();
        FieldProperties.register(field1, properties1, field1, properties1);
        ProtoFieldAnnotation field2 = new ProtoFieldAnnotation(2, RuleMode.DEFAULT);
        HashMap properties2 = new HashMap<>();
        FieldProperties.register(field2, properties2, field2, properties2);
        ProtoFieldAnnotation field3 = new ProtoFieldAnnotation(3, RuleMode.DEFAULT);
        HashMap properties3 = new HashMap<>();
        FieldProperties.register(field3, properties3, field3, properties3);
        ProtoFieldAnnotation field4 = new ProtoFieldAnnotation(4, RuleMode.DEFAULT);
        HashMap properties4 = new HashMap<>();
        FieldProperties.register(field4, properties4, field4, properties4);
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not an EpsilonSubject, or a context that is not an EncoderContext, fails
        // here with ClassCastException.
        EpsilonSubject epsilonSubject = (EpsilonSubject) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }
}
