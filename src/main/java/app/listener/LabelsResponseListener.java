/*
 * Parses an "items" JSON array. For each item it takes the "labels" text, strips the square
 * brackets and the R.string.kutip text, and merges the result into SplashActivity's item lists.
 */
package app.listener;

import app.network.NetResponse;

import com.sariwastudio.framekalenderindonesia.R;
import com.sariwastudio.framekalenderindonesia.ui.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelsResponseListener implements NetResponse.Listener {

	public final SplashActivity activity;

	public LabelsResponseListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object objResult) {
		String response = (String) objResult;
		try {
			JSONArray items = new JSONObject(response).getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				String title = item.getString("labels");
				// For example, a labels value of [x] becomes x here; commas inside the value are
				// kept.
				String itemTitle = title.replace("[", "").replace("]", "");

				itemTitle = itemTitle.replace(activity.getString(R.string.kutip), "");

				SplashActivity.loadedItems.add(itemTitle);
				// The new label is merged into uniqueItems, and loadedItems is then refilled from
				// it. After each item, loadedItems therefore holds exactly uniqueItems's contents,
				// including anything uniqueItems held before.
				activity.uniqueItems.addAll(SplashActivity.loadedItems);
				SplashActivity.loadedItems.clear();
				SplashActivity.loadedItems.addAll(activity.uniqueItems);

			}
		} catch (JSONException e) {
			// A malformed item stops the loop, but labels from earlier items stay in both lists.
			e.printStackTrace();
		}
	}

}
