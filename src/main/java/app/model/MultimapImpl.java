package app.model;

/** A {@link ListMultimap} backed by a new {@link ArrayBackedMap}. */
public final class MultimapImpl extends ListMultimap {
  public MultimapImpl() {
    // Each instance gets its own fresh backing map, never a shared one.
    super(new ArrayBackedMap());
  }
}
