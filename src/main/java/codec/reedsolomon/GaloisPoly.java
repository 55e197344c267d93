/*
 * Polynomial over a GaloisField, stored with coefficients from the highest degree down. The
 * constructor normalizes the array so the leading coefficient is nonzero, except for the zero
 * polynomial [0]. addOrSubtract XORs aligned coefficients. multiplyByMonomial scales each
 * coefficient with GaloisField.multiply and shifts the result by appending zeros. toString renders
 * each term through the field's logTable.
 */
package codec.reedsolomon;

public final class GaloisPoly {

    public final int[] coefficients;

    public final GaloisField field;

    /**
     * Strips leading zeros, so [0,0,5,1] becomes [5,1] and an all-zero array becomes [0]. This
     * keeps isZero's check of the first element valid.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Arrays of length one, or whose first entry is nonzero, are stored as the given
        // reference.
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        int firstNonZero = 1;
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[length - firstNonZero];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    /**
     * Coefficients of the shorter polynomial line up with the low-order end of the longer one, and
     * XOR serves as both addition and subtraction. A zero operand short-circuits and returns the
     * other polynomial itself.
     */
    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = this.coefficients;
        int[] smaller = other.coefficients;
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sumOrDifference = new int[larger.length];
        // length counts the high-order terms that only the longer polynomial has: with lengths 4
        // and 2, two terms are copied and the last two are XORed.
        int length = larger.length - smaller.length;
        System.arraycopy(larger, 0, sumOrDifference, 0, length);
        for (int i = length; i < larger.length; i++) {
            sumOrDifference[i] = smaller[i - length] ^ larger[i];
        }
        return new GaloisPoly(this.field, sumOrDifference);
    }

    /**
     * Relies on normalization, under which only the zero polynomial has 0 in its first slot.
     */
    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    /**
     * Multiplies each coefficient by coefficient and leaves degree trailing zeros, which raises
     * every exponent by degree. For [a,b] with degree 2 and coefficient 1, the result is
     * [a,b,0,0].
     */
    public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient returns the field's shared zero polynomial rather than a new array.
        if (coefficient == 0) {
            return this.field.zero;
        }
        int length = this.coefficients.length;
        int[] product = new int[degree + length];
        for (int i = 0; i < length; i++) {
            product[i] = this.field.multiply(this.coefficients[i], coefficient);
        }
        return new GaloisPoly(this.field, product);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.coefficients.length - 1) * 8);
        // degree counts down from the highest exponent while the index walks the coefficients from
        // the front.
        int degree = this.coefficients.length;
        while (--degree >= 0) {
            int coefficient = this.coefficients[(this.coefficients.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // A coefficient prints as a power of the generator: log 0 as 1, log 1 as a,
                    // and any other log as its number.
                    int logTableElement = galoisField.logTable[coefficient];
                    if (logTableElement == 0) {
                        sb.append('1');
                    } else if (logTableElement == 1) {
                        sb.append('a');
                    } else {
                        sb.append("");
                        sb.append(logTableElement);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
