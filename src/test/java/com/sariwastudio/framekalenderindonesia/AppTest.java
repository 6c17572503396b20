/*
 * Robolectric tests for the app's screens and flows: the splash screen's two requests and hand-off
 * to the main screen, partial or broken responses, the application's instance holder, the update
 * check and restart prompt, the review dialog, and the radio button's theme tint. Network replies
 * arrive on background threads and are posted to the main looper, so the tests poll and idle that
 * looper. startSplash resets static state before each splash run.
 */
package com.sariwastudio.framekalenderindonesia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ads.AdsConfig;
import app.appupdate.UpdateInfo;
import app.instance.InstanceHolder;
import app.listener.AdsConfigListener;
import app.listener.LabelsResponseListener;
import app.listener.ReviewFlowListener;
import app.listener.ToastErrorListener;
import app.network.RequestError;
import app.review.ReviewResultReceiver;
import app.tasks.ResultTask;
import app.widget.MaterialRadioButton;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.sariwastudio.framekalenderindonesia.ui.MainActivity;
import com.sariwastudio.framekalenderindonesia.ui.SplashActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The splash tests need the stub JSON host that .ci/run serves. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Clears the static values the wait loop checks, so leftovers from another test cannot end it
     * early.
     */
    private SplashActivity startSplash() throws InterruptedException {
        SplashActivity.loadedItems.clear();
        AdsConfig.selectMainAds = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls up to 200 times, 25 ms apart (about 5 s), until both the ads and the posts
        // responses have landed. Each pass idles the main looper so the posted listeners run.
        for (int i = 0; i < 200 && (AdsConfig.selectMainAds == null || SplashActivity.loadedItems.isEmpty()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns even when the wait ran out; the callers' assertions then fail.
        return splash;
    }

    /**
     * Queues the given answers on AppUpdateManager's static list before the activity starts, then
     * idles the main looper so the posted listeners run.
     */
    private MainActivity startMain(UpdateInfo... answers) {
        AppUpdateManager.answers.addAll(List.of(answers));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The restart prompt counts as shown when the update_ready view is visible.
     */
    private static boolean prompted(MainActivity main) {
        return main.findViewById(R.id.update_ready).getVisibility() == View.VISIBLE;
    }

    @Test
    public void splashLoadsAdsAndLabelsThenMainListsThem() throws Exception {
        SplashActivity splash = startSplash();
        // Fields filled from the ads response: the main ad choice and the fifth keyword.
        assertEquals("applovin", AdsConfig.selectMainAds);
        assertEquals("tanggal", AdsConfig.highPayingKeyword5);
        // Items arrive in response order.
        assertEquals(List.of("Januari", "Februari,Libur"), SplashActivity.loadedItems);

        // Advancing by SPLASH_MILLIS fires the delayed hop to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        // Builds MainActivity from the intent the splash screen started, so its list shows
        // loadedItems.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        assertEquals("Februari,Libur", ((ListView) main.findViewById(R.id.list)).getAdapter().getItem(1));
    }

    @Test
    public void brokenResponsesKeepWhatWasRead() throws Exception {
        SplashActivity splash = startSplash();
        // The incomplete entry's select_main_ads value is not applied, so the main and backup
        // values from before stay.
        new AdsConfigListener(splash).onResponse("{'Ads':[{'status_app':1,'link_redirect':1,'select_main_ads':'m'}]}");
        assertEquals("applovin", AdsConfig.selectMainAds);
        assertEquals("admob", AdsConfig.selectBackupAds);

        // The item with labels before the one without is appended; the item after it is not.
        new LabelsResponseListener(splash).onResponse("{'items':[{'labels':['Maret']},{},{'labels':['April']}]}");
        assertEquals(List.of("Januari", "Februari,Libur", "Maret"), SplashActivity.loadedItems);

        new ToastErrorListener(splash).onErrorResponse(new RequestError(new IOException("down")));
        // The toast text is Error followed by the error's toString, including its cause.
        assertEquals("Errorapp.network.RequestError: java.io.IOException: down", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appHoldsItsInstanceProvider() {
        // Cleared first, so the assertion proves that onCreate set it.
        InstanceHolder.INSTANCE = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertNotNull(InstanceHolder.INSTANCE);
        // Building a holder with a null provider throws NullPointerException with this message.
        assertEquals("null reference", assertThrows(NullPointerException.class, () -> new InstanceHolder(null)).getMessage());
    }

    @Test
    public void updateCheckAndReadyPrompt() {
        // The first main screen is started with no answers given and shows the no-update toast.
        // Its context also builds an immutable PendingIntent that is reused below as the update
        // flow.
        PendingIntent flow = PendingIntent.getActivity(startMain(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        assertEquals("No Update Available", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An answer with no intents, for which pendingIntentFor returns null, still ends in the
        // no-update toast.
        startMain(new UpdateInfo("p", 2, 2, 0));
        assertEquals("No Update Available", ShadowToast.getTextOfLatestToast());

        // With an intent present, the flow is launched for result with request code 17326. The
        // second answer's install status decides the prompt: 11 shows it here, and 2 does not
        // below.
        MainActivity main = startMain(new UpdateInfo("p", 2, 2, 0, flow), new UpdateInfo("p", 2, 2, 11));
        assertEquals(17326, shadowOf(main).getLastIntentSenderRequest().requestCode);
        assertTrue(prompted(main));
        // Clicking restart marks the manager's update as completed.
        main.findViewById(R.id.restart).performClick();
        assertTrue(main.appUpdateManager.updateCompleted);

        assertFalse(prompted(startMain(new UpdateInfo("p", 2, 2, 0, flow), new UpdateInfo("p", 2, 2, 2))));
        // An answer with availability 3 shows the prompt without any intent.
        assertTrue(prompted(startMain(new UpdateInfo("p", 2, 3, 0))));
    }

    @Test
    public void reviewDialogCompletesTheFlow() {
        MainActivity main = startMain();
        // A successful review flow starts the dialog activity at once, carrying the confirmation
        // intent and the result receiver.
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertSame(main.reviewInfo.getConfirmationIntent(), dialog.getParcelableExtra("confirmation_intent"));
        ReviewResultReceiver receiver = dialog.getParcelableExtra("result_receiver");
        // Running the dialog activity sends a result back, which completes the receiver's task.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, dialog).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiver.source.task.isSuccessful());

        // Neither an incomplete task nor a completed one holding ReviewInfo(null, true) starts
        // another activity.
        new ReviewFlowListener(main).onComplete(new ResultTask<>());
        ResultTask<ReviewInfo> noOp = new ResultTask<>();
        noOp.setResult(new ReviewInfo(null, true));
        new ReviewFlowListener(main).onComplete(noOp);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The radio button takes a three-state tint from the theme unless buttonTint is set in its
     * attributes, and it drops the tint when theme colors are turned off.
     */
    @Test
    public void radioButtonTakesThemeTintUnlessButtonTintIsSet() {
        MainActivity main = startMain();
        MaterialRadioButton themed = new MaterialRadioButton(main, null);
        MaterialRadioButton tinted = new MaterialRadioButton(main,
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#FF0000").build());
        LinearLayout shown = main.findViewById(R.id.update_ready);
        shown.addView(themed);
        shown.addView(tinted);

        int enabled = android.R.attr.state_enabled, checked = android.R.attr.state_checked;
        ColorStateList tint = themed.getButtonTintList();
        // Enabled and checked, enabled only, and checked only each map to a different expected
        // color.
        assertEquals(0xFF3F51B5, tint.getColorForState(new int[] {enabled, checked}, 0));
        assertEquals(0xFF757575, tint.getColorForState(new int[] {enabled}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[] {checked}, 0));
        // An explicit buttonTint attribute takes precedence over the theme colors.
        assertEquals(0xFFFF0000, tinted.getButtonTintList().getDefaultColor());

        themed.setUseMaterialThemeColors(false);
        // Turning theme colors off on a button without its own tint leaves it with no tint at all.
        assertNull(themed.getButtonTintList());
    }
}
