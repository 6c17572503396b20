/*
 * A plain HashMap under its own type name, adding no behavior.
 */
package app.collection;

import java.util.HashMap;

public class LookupMap<K, V> extends HashMap<K, V> {
}
