/*
 * An immutable-reference holder for a configuration, made of a header, strings, typed arrays and a
 * string array, that writes itself to a parcel. writeToParcel opens an object header, writes the
 * seven fields under ids 1 to 7 in declaration order, then closes the header using the start
 * position returned when it was opened.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.BaseParcelable;
import parcels.ParcelWriter;

/**
 * A parcelable configuration made of a header, a name, a description, sections, entries, tags
 * and flags.
 */
public final class ParcelableConfig extends BaseParcelable
{
  public final ConfigHeader header;

  public final String name;

  public final String description;

  /**
   * The constructor stores the caller's array references directly, so later changes to those
   * arrays show through this object.
   */
  public final ConfigSection[] sections;

  public final ConfigEntry[] entries;

  public final String[] tags;

  public final ConfigFlag[] flags;

  public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelableConfigCreator();

  public ParcelableConfig(ConfigHeader header,
                          String name,
                          String description,
                          ConfigSection[] sections,
                          ConfigEntry[] entries,
                          String[] tags,
                          ConfigFlag[] flags) {
    this.header = header;
    this.name = name;
    this.description = description;
    this.sections = sections;
    this.entries = entries;
    this.tags = tags;
    this.flags = flags;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The returned start must be handed to finishObjectHeader after every field has been written.
    int start = ParcelWriter.beginObjectHeader(out, 20293);
    // Ids 1 to 7 define the parcel layout. Renumbering or reordering them changes what a reader
    // sees.
    ParcelWriter.writeParcelable(out, 1, this.header, flags);
    ParcelWriter.writeString(out, 2, this.name);
    ParcelWriter.writeString(out, 3, this.description);
    ParcelWriter.writeTypedArray(out, 4, this.sections, flags);
    ParcelWriter.writeTypedArray(out, 5, this.entries, flags);
    ParcelWriter.writeStringArray(out, 6, this.tags);
    ParcelWriter.writeTypedArray(out, 7, this.flags, flags);
    ParcelWriter.finishObjectHeader(out, start);
  }
}
