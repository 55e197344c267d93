package app.model;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/** A collection view of the values of a map. */
public final class MapValues<K, V> extends AbstractCollection<V> {
  public final Map<K, V> map;

  /**
   * The map is held, not copied, so every operation reads and writes it directly.
   */
  public MapValues(Map<K, V> map) {
    this.map = map;
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final boolean contains(@CheckForNull Object o) {
    return map.containsValue(o);
  }

  @Override
  public final boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public final Iterator<V> iterator() {
    final Iterator<Map.Entry<K, V>> entryIterator = map.entrySet().iterator();

    return new ValueIterator(entryIterator);
  }

  @Override
  public final int size() {
    return map.size();
  }

  @Override
  public final boolean remove(@CheckForNull Object o) {
    // The fallback removes the whole entry of the first key whose value matches, then stops.
    try {
      return super.remove(o);
    } catch (UnsupportedOperationException e) {
      // The iterator cannot remove, so remove the first matching entry through the map
      for (Map.Entry<K, V> entry : map.entrySet()) {
        if (MultimapUtil.equal(o, entry.getValue())) {
          map.remove(entry.getKey());
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public final boolean removeAll(Collection<?> c) {
    // A null collection fails here, before anything is removed.
    c.getClass();
    // Falls back to removing the matching keys through the map when the iterator cannot remove
    try {
      return super.removeAll(c);
    } catch (UnsupportedOperationException e) {
      // Keys are gathered first and removed after the loop, so the entry set is not changed while
      // it is being iterated.
      Set<K> toRemove = new HashSet<>();
      for (Map.Entry<K, V> entry : map.entrySet()) {
        if (c.contains(entry.getValue())) {
          toRemove.add(entry.getKey());
        }
      }
      return map.keySet().removeAll(toRemove);
    }
  }

  @Override
  public final boolean retainAll(Collection<?> c) {
    c.getClass();
    // Falls back to retaining the matching keys through the map when the iterator cannot remove
    try {
      return super.retainAll(c);
    } catch (UnsupportedOperationException e) {
      // Keeps only keys whose value is in c, so an empty c empties the map.
      Set<K> toRetain = new HashSet<>();
      for (Map.Entry<K, V> entry : map.entrySet()) {
        if (c.contains(entry.getValue())) {
          toRetain.add(entry.getKey());
        }
      }
      return map.keySet().retainAll(toRetain);
    }
  }
}
