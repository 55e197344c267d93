/*
 * Final class that overrides both equals and hashCode, each declared final.
 */
package app.dispatch;

public final class KeyWrapper {

    @Override
    public final boolean equals(Object ob) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
