/*
 * Immutable map with exactly one mapping, read from keyValues, where index 0 holds the key and
 * index 1 holds the value; size is always 1.
 */
package app.model;

import java.util.Objects;

import javax.annotation.CheckForNull;

public final class SingleEntryMap extends ImmutableMapBase {
    public final transient Object[] keyValues;

    public SingleEntryMap(Object[] keyValues) {
        this.keyValues = keyValues;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    @CheckForNull
    public final Object get(@CheckForNull Object key) {
        Object[] keyValues = this.keyValues;
        Object value = null;
        // A null key returns null without touching the array. A matching key with a null stored
        // value throws NullPointerException from requireNonNull.
        if (key != null && keyValues[0].equals(key)) {
            value = keyValues[1];
            Objects.requireNonNull(value);
        }
        if (value == null) {
            return null;
        }
        return value;
    }
}
