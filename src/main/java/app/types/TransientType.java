/*
 * Wraps a TypeNode as transient; toString prefixes the wrapped type with "{Transient} : ".
 */
package app.types;

import typesystem.TypeNode;

public final class TransientType extends BaseType {
    public TransientType(TypeNode dataType) {
        super(dataType, null);
    }

    public final String toString() {
        return androidx.activity.f_2.e("{Transient} : ").append(getType()).toString();
    }
}
