/*
 * Rebuilds a TripleValue from a parcel. It reads labelled fields until the end offset given by
 * SafeParcelReader.s: id 2 becomes first, id 3 becomes third and id 4 becomes the int second.
 * Other ids go to SafeParcelReader.r.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@link TripleValue}S from their parcels. Contains
 * 3 values: two strings and an integer.
 */
public final class TripleCreator implements Parcelable.Creator<TripleValue> {

  @Override
  public final TripleValue createFromParcel(Parcel in) {
    int length = SafeParcelReader.s(in);
    String first = null;
    String third = null;
    // If id 4 never appears, second stays 0, while absent strings stay null.
    int second = 0;
    while (in.dataPosition() < length) {
      int label = in.readInt();
      // Only the low 16 bits select the case, so 0x00000004 and 0x00010004 both read second.
      switch ((char) label) {
        case 2:
          first = SafeParcelReader.f(in, label);
          break;
        case 3:
          third = SafeParcelReader.f(in, label);
          break;
        case 4:
          second = SafeParcelReader.o(in, label);
          break;
        default:
          SafeParcelReader.r(in, label);
      }
    }
    SafeParcelReader.k(in, length);
    // The constructor takes the values in the order first, second, third, not in the order of
    // their ids.
    return new TripleValue(first, second, third);
  }

  @Override
  public final TripleValue[] newArray(int size) {
    return new TripleValue[size];
  }
}
