/*
 * Wraps the SourceInfo taken from a ValueHolder and compares wrappers by that value.
 */
package app.model;

import java.util.Arrays;

import objects.Objects2;
import values.ValueHolder;

public final class ValueWrapper {

    public final SourceInfo value;

    public ValueWrapper(ValueHolder holder) {
        // This throws ClassCastException if the holder's value is not a SourceInfo.
        this.value = (SourceInfo)holder.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof ValueWrapper)) {
            return false;
        }

        ValueWrapper o = (ValueWrapper)other;
        // access internal state of the other object
        return Objects2.equal(this.value, o.value);
    }

    @Override
    public final int hashCode() {
        // A one-element Arrays.hashCode gives 31 plus the value's hash, or 31 when the value is
        // null.
        return Arrays.hashCode(new Object[] {value});
    }
}
