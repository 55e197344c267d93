/*
 * Builds a map from model type to converter out of a set of entries handed to the constructor.
 */
package app.models;

import java.util.HashMap;
import java.util.Set;

import conversion.ModelConverter;

public final class ModelRegistry {
  /**
   * Key: an Entry's type; value: its converter. A later put with the same key replaces the earlier
   * value.
   */
  public final HashMap bindings = new HashMap<>();

  public ModelRegistry(final Set<Entry> entry) {
    for (Entry e : entry) {
      bindings.put(e.type, e.converter);
    }
  }

  public static final class Entry {
    /**
     * Every Entry has the same type, so however many entries the set holds, the map keeps one
     * binding: the converter of the last entry the set's iterator yields.
     */
    public final Class type = RegisteredModel.class;
    public final ModelConverter converter;

    public Entry(final ModelConverter converter) {
      this.converter = converter;
    }
  }
}
