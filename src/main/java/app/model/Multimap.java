package app.model;

import java.util.Map;
import java.util.Set;

/** A collection that maps keys to values, similar to {@code Map}, but in which each key may be associated with <i>multiple</i> values. */
public interface Multimap {
  /** Returns a view of this multimap as a {@code Map} from each distinct key to the collection of that key's associated values. */
  Map asMap();

  /** Stores a key-value pair in the multimap. */
  boolean put(Object key, Long value);

  /** Returns a view collection of the distinct keys contained in this multimap. */
  Set keySet();
}
