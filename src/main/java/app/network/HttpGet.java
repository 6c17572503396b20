package app.network;

import app.tasks.ListenerExecutors;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** GETs a URL off the main thread; the listeners get the body or the error on the main thread. */
public class HttpGet {

	public static void get(String url, NetResponse.Listener listener, NetResponse.ErrorListener errorListener) {
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				ListenerExecutors.defaultExecutor.execute(() -> listener.onResponse(body));
			} catch (IOException e) {
				ListenerExecutors.defaultExecutor.execute(() -> errorListener.onErrorResponse(new RequestError(e)));
			}
		}).start();
	}

}
