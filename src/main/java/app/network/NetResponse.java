/*
 * Callback pair for a request: one receives the result object, the other a RequestError.
 */
package app.network;

public class NetResponse {

	public interface Listener {
		void onResponse(Object objResult);
	}

	public interface ErrorListener {
		void onErrorResponse(RequestError error);
	}

}
