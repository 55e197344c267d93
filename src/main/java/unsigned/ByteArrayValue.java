package unsigned;

import bytes.ByteArrays;

import primitives.PrimitiveArray;

/**
 * Holds the array that ByteArrays.copy returns for the source. It passes false to the base
 * constructor, where the short variant passes true.
 */
public final class ByteArrayValue extends PrimitiveArray {
    public final byte[] bytes;

    public ByteArrayValue(byte[] source) {
        super(false);
        this.bytes = ByteArrays.copy(source);
    }
}
