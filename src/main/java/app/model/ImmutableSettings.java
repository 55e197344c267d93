/*
 * Copies eleven values from a SettingsBuilder into final fields, so later changes to the builder
 * do not reach this object, although source stays the same object the builder held.
 */
package app.model;

public final class ImmutableSettings {

  public final String name;
  public final String type;
  public final String label;
  public final String description;
  public final SourceInfo source;
  public final String url;
  /**
   * Flags and numbers are boxed, so a value left null in the builder stays null here rather than
   * defaulting to false or 0.
   */
  public final Boolean enabled;
  public final Boolean visible;
  public final Boolean verified;
  public final Integer priority;
  public final Integer version;

  public ImmutableSettings(SettingsBuilder builder) {
    this.name = builder.name;
    this.type = builder.type;
    this.label = builder.label;
    this.description = builder.description;
    this.source = builder.source;
    this.url = builder.url;
    this.enabled = builder.enabled;
    this.visible = builder.visible;
    this.verified = builder.verified;
    this.priority = builder.priority;
    this.version = builder.version;
  }
}
