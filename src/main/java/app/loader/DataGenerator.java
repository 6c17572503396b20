/*
 * One step of a load: startNext begins work and reports whether it did; cancel stops it.
 */
package app.loader;

public interface DataGenerator {

    boolean startNext();

    void cancel();
}
