/*
 * Rebuilds a StringPair from a parcel, reading labelled fields until the end offset from
 * SafeParcelReader.s is reached. Id 2 fills name and id 3 fills value; unmatched ids go to
 * SafeParcelReader.r.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@link StringPair}S from their parcels.
 */
public final class StringPairCreator implements Parcelable.Creator<StringPair> {
  @Override
  public final StringPair createFromParcel(Parcel in) {
    int length = SafeParcelReader.s(in);
    String name = null, value = null;
    while (in.dataPosition() < length) {
      int label = in.readInt();
      // The char cast keeps the low 16 bits, so a label of 0x00050003 matches case 3. No id 1 is
      // read here.
      switch ((char)label) {
        case 2:
          name = SafeParcelReader.f(in, label);
          break;
        case 3:
          value = SafeParcelReader.f(in, label);
          break;
        default:
          SafeParcelReader.r(in, label);
      }
    }
    SafeParcelReader.k(in, length);
    // Absent fields stay null. A duplicate id overwrites the earlier value.
    return new StringPair(name, value);
  }

  @Override
  public final StringPair[] newArray(int size) {
    return new StringPair[size];
  }
}
