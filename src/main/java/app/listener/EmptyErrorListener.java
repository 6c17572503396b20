/*
 * Network error listener that discards every error; the SplashActivity passed in is neither stored
 * nor used.
 */
package app.listener;

import app.network.NetResponse;
import app.network.RequestError;

import com.sariwastudio.framekalenderindonesia.ui.SplashActivity;

public class EmptyErrorListener implements NetResponse.ErrorListener {

	public EmptyErrorListener(SplashActivity activity) {}

	@Override
	public void onErrorResponse(RequestError error) {}

}
