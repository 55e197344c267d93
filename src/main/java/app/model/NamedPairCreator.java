/*
 * Rebuilds a NamedPair from a parcel by scanning labelled fields up to the end offset returned by
 * SafeParcelReader.s. Id 1 becomes name and id 2 becomes value; other ids go to
 * SafeParcelReader.r.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@link NamedPair}S from their parcels.
 */
public final class NamedPairCreator implements Parcelable.Creator<NamedPair>
{
  @Override
  public final NamedPair createFromParcel(Parcel in) {
    int length = SafeParcelReader.s(in);
    String name = null, value = null;
    while (in.dataPosition() < length) {
      int label = in.readInt();
      // Only the low 16 bits of the label act as the id: 0x00070001 maps to case 1.
      switch ((char)label) {
        case 1:
          name = SafeParcelReader.f(in, label);
          break;
        case 2:
          value = SafeParcelReader.f(in, label);
          break;
        default:
          SafeParcelReader.r(in, label);
      }
    }
    SafeParcelReader.k(in, length);
    // A missing field leaves its string null. A repeated id keeps the last value read.
    return new NamedPair(name, value);
  }

  @Override
  public final NamedPair[] newArray(int size) {
    return new NamedPair[size];
  }
}
