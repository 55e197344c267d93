/*
 * Single-method contract for any object that reports its TypeNode.
 */
package app.types;

import typesystem.TypeNode;

public interface TypeProvider {
    TypeNode getType();
}
