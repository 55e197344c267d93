/*
 * Builds exponent and logarithm tables for a binary Galois field so that a product of two elements
 * becomes two table lookups and one addition modulo size minus one. GaloisPoly instances hold a
 * reference to their field and use its multiply method, its logTable and its shared zero
 * polynomial.
 */
package codec.reedsolomon;


public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD;

    public final int[] expTable;

    public final int[] logTable;

    public final GaloisPoly zero;

    public final int primitive;

    public final int size;

    public final int generatorBase;

    static {
        // The other fields are constructed but not kept.
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        QR_CODE_FIELD = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // expTable[i] is the i-th power of 2, built by doubling; once x reaches size it is XORed
        // with primitive and masked to size-1. With primitive 19 and size 16, doubling 8 gives 16,
        // and (16^19)&15 is 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Only size-1 entries are filled, so logTable[0] stays 0; multiply returns early for zero
        // before any lookup.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
        new GaloisPoly(this, new int[]{1});
    }

    /**
     * Log values are added modulo size-1 because the nonzero elements repeat with that period;
     * with size 16, logs 10 and 9 give expTable[4].
     */
    public final int multiply(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        int[] exp = this.expTable;
        int[] log = this.logTable;
        return exp[(log[x] + log[y]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return q_2.e(f_2.e("").append(Integer.toHexString(this.primitive)).append(','), this.size, ')');
    }

    /** R8-outlined StringBuilder helpers (androidx/activity f_2.e, q_2.e) kept under their names. */
    private static final class f_2 {
        static StringBuilder e(String text) { return new StringBuilder().append(text); }
    }

    private static final class q_2 {
        static String e(StringBuilder builder, int value, char c) { return builder.append(value).append(c).toString(); }
    }
}
