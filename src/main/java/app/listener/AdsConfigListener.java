/*
 * Parses a JSON string whose "Ads" array carries ad settings and copies each entry's fields into
 * static AdsConfig fields. Each entry is checked for every key before any assignment. With several
 * entries, each valid one overwrites the values of the one before. The first parse failure is
 * printed and ends the loop, so values set by earlier entries stay in place.
 */
package app.listener;

import app.ads.AdsConfig;
import app.network.NetResponse;

import com.sariwastudio.framekalenderindonesia.ui.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsConfigListener implements NetResponse.Listener {

	/**
	 * The activity argument is not kept or used.
	 */
	public AdsConfigListener(SplashActivity activity) {}

	@Override
	public void onResponse(Object objResult) {
		String response = (String) objResult;
		try {
			// Throws JSONException if the response is not a JSON object or has no "Ads" array; an
			// empty array leaves AdsConfig unchanged.
			JSONArray items = new JSONObject(response).getJSONArray("Ads");
			for (int i = 0; i < items.length(); i++) {
				JSONObject ads = items.getJSONObject(i);
				// Read only to require these keys: a missing key throws JSONException before any value is set.
				ads.getString("status_app");
				ads.getString("link_redirect");
				// These are every string key assigned below; interval_intertitial is checked
				// separately with getInt, so a non-integer value also rejects the entry.
				for (String key : new String[] {"select_main_ads", "select_backup_ads", "main_ads_banner",
						"main_ads_intertitial", "backup_ads_banner", "backup_ads_intertitial", "initialize_sdk",
						"initialize_sdk_backup_ads", "high_paying_keyword_1", "high_paying_keyword_2",
						"high_paying_keyword_3", "high_paying_keyword_4", "high_paying_keyword_5"}) {
					ads.getString(key);
				}
				ads.getInt("interval_intertitial");
				// With more than one entry in the array, the last entry before any failure decides
				// the final AdsConfig values.
				AdsConfig.selectMainAds = ads.getString("select_main_ads");
				AdsConfig.selectBackupAds = ads.getString("select_backup_ads");
				AdsConfig.mainAdsBanner = ads.getString("main_ads_banner");
				AdsConfig.mainAdsInterstitial = ads.getString("main_ads_intertitial");
				AdsConfig.backupAdsBanner = ads.getString("backup_ads_banner");
				AdsConfig.backupAdsInterstitial = ads.getString("backup_ads_intertitial");
				AdsConfig.initializeSdk = ads.getString("initialize_sdk");
				AdsConfig.initializeSdkBackupAds = ads.getString("initialize_sdk_backup_ads");
				AdsConfig.intervalInterstitial = ads.getInt("interval_intertitial");
				AdsConfig.highPayingKeyword1 = ads.getString("high_paying_keyword_1");
				AdsConfig.highPayingKeyword2 = ads.getString("high_paying_keyword_2");
				AdsConfig.highPayingKeyword3 = ads.getString("high_paying_keyword_3");
				AdsConfig.highPayingKeyword4 = ads.getString("high_paying_keyword_4");
				AdsConfig.highPayingKeyword5 = ads.getString("high_paying_keyword_5");
			}
		} catch (JSONException e) {
			// A missing key or a non-integer interval stops parsing before that entry sets any value.
			e.printStackTrace();
		}
	}

}
