/*
 * Singleton Encoder for BetaSubject values. Loading the class registers nine ProtoFieldAnnotation
 * entries with FieldProperties, numbered 1 to 9 and all using RuleMode.DEFAULT.
 */
package app.model;

import java.util.HashMap;

import encoding.Encoder;
import encoding.EncoderContext;
import util.FieldProperties;

public final class RuleSetBeta implements Encoder {
    /**
     * Static initialisers run in textual order, so this instance is created before any of the nine
     * registrations below.
     */
    public static final RuleSetBeta INSTANCE = new RuleSetBeta();

    // Registers field tags 1 to 9.
    static {
        // Each tag follows the same three steps: build the annotation with its number, create a
        // new empty HashMap, and pass the annotation and map twice each to register. No map is
        // shared between tags, so register receives nine separate maps, and adding a tag means
        // repeating the pattern with the next number.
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
        ProtoFieldAnnotation field5 = new ProtoFieldAnnotation(5, RuleMode.DEFAULT);
        HashMap properties5 = new HashMap<>();
        FieldProperties.register(field5, properties5, field5, properties5);
        ProtoFieldAnnotation field6 = new ProtoFieldAnnotation(6, RuleMode.DEFAULT);
        HashMap properties6 = new HashMap<>();
        FieldProperties.register(field6, properties6, field6, properties6);
        ProtoFieldAnnotation field7 = new ProtoFieldAnnotation(7, RuleMode.DEFAULT);
        HashMap properties7 = new HashMap<>();
        FieldProperties.register(field7, properties7, field7, properties7);
        ProtoFieldAnnotation field8 = new ProtoFieldAnnotation(8, RuleMode.DEFAULT);
        HashMap properties8 = new HashMap<>();
        FieldProperties.register(field8, properties8, field8, properties8);
        ProtoFieldAnnotation field9 = new ProtoFieldAnnotation(9, RuleMode.DEFAULT);
        HashMap properties9 = new HashMap<>();
        FieldProperties.register(field9, properties9, field9, properties9);
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a BetaSubject, or a context that is not an EncoderContext, fails
        // here with ClassCastException.
        BetaSubject betaSubject = (BetaSubject) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }
}
