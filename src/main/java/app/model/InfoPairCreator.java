/*
 * Rebuilds a FourthSection from a parcel by reading labelled fields until the data position
 * reaches the end offset returned by SafeParcelReader.s. Field id 1 fills variantId and id 2 fills
 * instanceId; any other id is passed to SafeParcelReader.r.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates {@link FourthSection}S from their parcels.
 */
public final class InfoPairCreator implements Parcelable.Creator<FourthSection>
{

  @Override
  public final FourthSection createFromParcel(Parcel in) {
    int length = SafeParcelReader.s(in);
    String variantId = null;
    String instanceId = null;
    while (in.dataPosition() < length) {
      int label = in.readInt();
      // The char cast keeps only the low 16 bits as the field id, so a label of 0x00040002 selects
      // case 2.
      switch ((char)label) {
        case 1:
          variantId = SafeParcelReader.f(in, label);
          break;
        case 2:
          instanceId = SafeParcelReader.f(in, label);
          break;
        default:
          SafeParcelReader.r(in, label);
      }
    }
    SafeParcelReader.k(in, length);
    // A field that never appeared stays null. If an id repeats, the last occurrence wins.
    return new FourthSection(variantId, instanceId);
  }

  @Override
  public final FourthSection[] newArray(int size) {
    return new FourthSection[size];
  }
}
