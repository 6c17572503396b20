/*
 * A Key with a type parameter and no extra methods; DecodeHelper stores one per resource class.
 */
package app.load;

public interface Transformation<T> extends Key {
}
