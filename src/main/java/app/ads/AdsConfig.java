/*
 * Process-wide ad settings kept in mutable static fields, so every reader sees the last value
 * written; until something assigns them, the strings stay null and the interval stays zero.
 */
package app.ads;

public class AdsConfig {

	public static String selectMainAds;
	public static String selectBackupAds;
	public static String mainAdsBanner;
	public static String mainAdsInterstitial;
	public static String backupAdsBanner;
	public static String backupAdsInterstitial;
	public static String initializeSdk;
	public static String initializeSdkBackupAds;
	public static int intervalInterstitial;
	public static String highPayingKeyword1;
	public static String highPayingKeyword2;
	public static String highPayingKeyword3;
	public static String highPayingKeyword4;
	public static String highPayingKeyword5;

}
