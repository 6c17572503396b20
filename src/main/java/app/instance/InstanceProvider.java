/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.instance;

public interface InstanceProvider {
}
