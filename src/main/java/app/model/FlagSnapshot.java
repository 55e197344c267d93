/*
 * Freezes five values from a FlagBuilder into final fields; all of them are boxed, so a null in
 * the builder stays null here.
 */
package app.model;

public final class FlagSnapshot {

  public final Long timestampMillis;
  public final OriginRecord origin;
  public final Boolean active;
  public final Boolean pending;
  public final Boolean deleted;

  public FlagSnapshot(FlagBuilder builder) {
    // These casts throw ClassCastException if the builder holds a value of another type in that
    // field.
    this.timestampMillis = (Long) builder.timestampMillis;
    this.origin = builder.origin;
    this.active = builder.active;
    this.pending = (Boolean) builder.pending;
    this.deleted = (Boolean) builder.deleted;
  }
}
