/*
 * Wraps a payload so it can run as a Callable, with the integer kind set at construction choosing
 * how call evaluates that payload.
 */
package app.model;

import java.util.concurrent.Callable;

import lookup.StringLookup;
import tasks.Computation;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object payload;

    public CallableTask(int i, Object value) {
        this.kind = i;
        this.payload = value;
    }

    @Override
    public final Object call() {
        // kind selects how the payload is evaluated.
        switch (this.kind) {
            // Kind 0 needs a String payload, and every other kind needs a Computation; a mismatch
            // throws ClassCastException.
            case 0:
                String input = (String) this.payload;
                return StringLookup.DEFAULT.apply(input);
            default:
                return ((Computation) this.payload).compute();
        }
    }
}
