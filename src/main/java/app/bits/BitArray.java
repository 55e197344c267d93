/*
 * Stores a growable sequence of bits packed 32 to an int, with size counting the bits written;
 * addBit and appendBits append at the end through ensureCapacity, and getBit reads by word and
 * offset.
 */
package app.bits;

import java.util.Arrays;

/** A simple, fast array of bits, represented compactly by an array of ints internally. */
public final class BitArray implements Cloneable {

  public int[] bits;
  public int size;

  public BitArray() {
    this.size = 0;
    this.bits = new int[1];
  }

  public BitArray(int[] bits, int size) {
    this.bits = bits;
    this.size = size;
  }

  public void ensureCapacity(int i) {
    if (i > bits.length * 32) {
      // Grows to exactly enough words: i=33 gives (33+31)/32 = 2 ints, keeping existing words.
      int[] newBits = new int[(i + 31) / 32];
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      bits = newBits;
    }
  }

  public boolean getBit(int i) {
    // Bit i lives in word i/32 at position i&31 from the low end, so bit 33 is bit 1 of word 1.
    return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  public void addBit(boolean bit) {
    ensureCapacity(size + 1);
    if (bit) {
      bits[size / 32] |= 1 << (size & 0x1F);
    }
    size++;
  }

  public void appendBits(int value, int nbits) {
    if (nbits < 0 || nbits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(size + nbits);
    // Appends from the highest of the nbits down, so value 5 with nbits 3 adds true, false, true.
    for (int nbitsLeft = nbits; nbitsLeft > 0; nbitsLeft--) {
      addBit(((value >> (nbitsLeft - 1)) & 0x01) == 1);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    }
    BitArray other = (BitArray) o;
    return size == other.size && Arrays.equals(bits, other.bits);
  }

  @Override
  public int hashCode() {
    return 31 * size + Arrays.hashCode(bits);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(size);
    for (int i = 0; i < size; i++) {
      // A space precedes every group of eight, the first included, so ten set bits print as "
      // XXXXXXXX XX".
      if ((i & 0x07) == 0) {
        sb.append(' ');
      }
      sb.append(getBit(i) ? 'X' : '.');
    }
    return sb.toString();
  }

  @Override
  public Object clone() {
    return new BitArray(bits.clone(), size);
  }
}
