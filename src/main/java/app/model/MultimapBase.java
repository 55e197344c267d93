package app.model;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * A skeleton implementation of {@link java.util.Map} that lazily creates and caches its entry set
 * and values views.
 */
public abstract class MultimapBase extends AbstractMap {
  /**
   * Transient caches, built on first call and not serialized.
   */
  @CheckForNull public transient EntrySet entries;

  @Override
  public final Set entrySet() {
    EntrySet result = entries;
    // EntrySet takes an AsMap, so this works only when this object is an AsMap.
    return (result == null) ? entries = new EntrySet((AsMap)this) : result;
  }

  @CheckForNull public transient MapValues valuesView;

  @Override
  public final Collection values() {
    MapValues result = valuesView;
    return (result == null) ? valuesView = new MapValues(this) : result;
  }
}
