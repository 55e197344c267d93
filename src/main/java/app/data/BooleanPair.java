/*
 * Immutable pair of flags, enabled and expanded, each set once by the constructor.
 */
package app.data;

public final class BooleanPair {
   
    public final boolean enabled;

 
    public final boolean expanded;

    public BooleanPair(boolean enabled, boolean expanded) {
        this.enabled = enabled;
        this.expanded = expanded;
    }
}
