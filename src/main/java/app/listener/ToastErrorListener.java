/*
 * Shows each network error as a short toast on the splash activity: "Error" followed directly by
 * the error's string form, with no separator.
 */
package app.listener;

import android.widget.Toast;

import app.network.NetResponse;
import app.network.RequestError;

import com.sariwastudio.framekalenderindonesia.ui.SplashActivity;

public class ToastErrorListener implements NetResponse.ErrorListener {

	public final SplashActivity activity;

	public ToastErrorListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(RequestError error) {
		Toast.makeText(activity, "Error" +
				error.toString(), Toast.LENGTH_SHORT).show();
	}

}
