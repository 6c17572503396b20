/*
 * Task failure listener whose handler does nothing; the activity argument is unused.
 */
package app.listener;

import app.tasks.FailureListener;

import com.sariwastudio.framekalenderindonesia.ui.MainActivity;

public class IgnoreFailureListener implements FailureListener {

	public IgnoreFailureListener(MainActivity activity) {
	}

	@Override
	public void onFailure(Exception e) {
	}

}
