/*
 * Checked exception wrapping the cause of a failed request.
 */
package app.network;

public class RequestError extends Exception {

	public RequestError(Throwable cause) {
		super(cause);
	}

}
