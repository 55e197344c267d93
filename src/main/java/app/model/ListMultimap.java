package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/** Implementation of {@code Multimap} that uses an {@link ArrayBackedMap} to map keys to {@link List} collections of values. */
public class ListMultimap extends AbstractMapBasedMultimap implements WrappingMultimap {
  public ListMultimap(ArrayBackedMap map) {
    super(map);
  }

  /** {@inheritDoc}
  <p>Creates a decorated {@link List} of values for a single key.</p> */
  @Override
  public final WrappedCollection wrapCollection(Object key) {
    List<Long> list = (List<Long>) map.get(key);
    if (list == null) {
      // A new list is wrapped but not stored in the map here.
      list = new ArrayList<>(3);
    }
    
    // ArrayList implements RandomAccess, so a key with no list always gets a
    // WrappedRandomAccessList.
    return (list instanceof RandomAccess)
      ? new WrappedRandomAccessList(this, key, list, null)
      : new WrappedCollection(this, key, list, null);
  }
}
