/*
 * A key type whose toString lists the field names modelName, baseModel and modelType through a
 * FieldListBuilder; equals returns true for the same instance and false for anything that is not a
 * ModelKey.
 */
package app.models;

import java.util.Arrays;
import java.util.EnumMap;

import app.features.MlFeature;
import text.FieldListBuilder;
import util.Equality;

public abstract class ModelKey {
  static {
    new EnumMap<>(MlFeature.class);
    new EnumMap<>(MlFeature.class);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ModelKey)) {
      return false;
    }
    return Equality.equal(null, null) && Equality.equal(null, null) && Equality.equal(null, null);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{null, null, null});
  }

  /**
   * Adds the three names in this fixed order, so the output always lists them that way.
   */
  @Override
  public final String toString() {
    FieldListBuilder builder = new FieldListBuilder();
    builder.add("modelName");
    builder.add("baseModel");
    builder.add("modelType");
    return builder.toString();
  }
}
