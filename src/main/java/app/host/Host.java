/*
 * Empty marker interface; the application class implements it.
 */
package app.host;

public interface Host {
}
