/*
 * Singleton Encoder for ZetaSubject values. Loading the class registers three ProtoFieldAnnotation
 * entries with FieldProperties, each with RuleMode.DEFAULT.
 */
package app.model;

import java.util.HashMap;

import encoding.Encoder;
import encoding.EncoderContext;
import util.FieldProperties;

public final class RuleSetZeta implements Encoder {
    /**
     * Created before the static block below runs, because static initialisers run in textual
     * order.
     */
    public static final RuleSetZeta INSTANCE = new RuleSetZeta();

    // Registers field tags 1 to 3.
    static {
        // Each tag gets its own new HashMap, and the annotation and map are each passed twice to
        // register.
        ProtoFieldAnnotation field1 = new ProtoFieldAnnotation(1, RuleMode.DEFAULT);
        HashMap properties1 = new HashMap<>();
        FieldProperties.register(field1, properties1, field1, properties1);
        ProtoFieldAnnotation field2 = new ProtoFieldAnnotation(2, RuleMode.DEFAULT);
        HashMap properties2 = new HashMap<>();
        FieldProperties.register(field2, properties2, field2, properties2);
        ProtoFieldAnnotation field3 = new ProtoFieldAnnotation(3, RuleMode.DEFAULT);
        HashMap properties3 = new HashMap<>();
        FieldProperties.register(field3, properties3, field3, properties3);
    }

    @Override
    public final void encode(Object value, Object context) {
        // A non-ZetaSubject value or a non-EncoderContext context throws ClassCastException here.
        ZetaSubject zetaSubject = (ZetaSubject) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }
}
