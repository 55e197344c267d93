package app.model;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/** Basic implementation of the {@link Multimap} interface that caches its key set and map views. */
public abstract class AbstractMultimap implements Multimap {
  @CheckForNull public transient KeySet keySetView;
  @CheckForNull public transient AsMap asMapView;

  /** Returns a view of this multimap as a {@code Map} from each distinct key to the collection of that key's associated values. */
  @Override
  public final Map asMap() {
    // Built on first call and cached. Requires this to be an AbstractMapBasedMultimap, whose map
    // backs the view.
    AsMap result = asMapView;
    return (result == null) ? asMapView = new AsMap((AbstractMapBasedMultimap)this, ((AbstractMapBasedMultimap)this).map) : result;
  }

  @Override
  public final boolean equals(@CheckForNull Object object) {
    if (object == this) return true;
    if (object instanceof Multimap) {
      Multimap that = (Multimap)object;
      // Any Multimap is equal when its asMap view is equal, whatever its implementation.
      return asMap().equals(that.asMap());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Derived from asMap, so it agrees with equals.
    return asMap().hashCode();
  }

  /** Returns a view collection of the distinct keys contained in this multimap. */
  @Override
  public final Set keySet() {
    KeySet result = keySetView;
    return (result == null) ? keySetView = new KeySet((AbstractMapBasedMultimap)this, ((AbstractMapBasedMultimap)this).map) : result;
  }

  /** Returns a string representation of the multimap, generated from the backing map of the view returned by {@link Multimap#asMap}. */
  @Override
  public final String toString() {
    Map<?, ?> map = asMap();
    // Prints the backing map of the view, not the view object.
    return ((AsMap)((Map)map)).map.toString();
  }
}
