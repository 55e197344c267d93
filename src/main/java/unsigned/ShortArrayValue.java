package unsigned;

import primitives.PrimitiveArray;

/**
 * Holds a clone of the given array, so later writes to the caller's array do not change values. A
 * null argument throws NullPointerException, and true goes to the base constructor.
 */
public final class ShortArrayValue extends PrimitiveArray {
    public final short[] values;

    public ShortArrayValue(short[] shorts) {
        super(true);
        this.values = (short[]) shorts.clone();
    }
}
