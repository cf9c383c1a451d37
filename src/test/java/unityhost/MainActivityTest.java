/*
 * Runs every test once per app: each run launches that app's MainActivity through Robolectric and
 * then drives it the way Unity's scripts do, by method name through UnityScripts.call. Results are
 * read back from Robolectric's captured log, where UnityPlayer and the Ares SDK classes write one
 * line per call under their own tags, and from the shadow records of toasts, started activities
 * and permission requests. AresPlatform, AresAdSdk and SdkTools keep their state in singletons or
 * static fields, so a test sets an answer, such as answerNextPay, just before the call that uses
 * it. Many tests call ShadowLog.clear first so that list indexes count from the step under test.
 */
package unityhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.tools.SdkTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job of both apps, with the real MainActivity launched by the host and called as Unity does. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The {0} pattern names each run after the activity class, so a failure shows which of the two
     * apps broke.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> apps() {
        return Arrays.asList(new Object[]{com.pritaren.spacejump.MainActivity.class},
                new Object[]{com.game.storm.studio.pk.train.jump.MainActivity.class});
    }

    /**
     * The activity class under test in this run, one of the two that apps() gives.
     */
    private final Class<? extends Activity> app;
    /**
     * Kept so that a test can drive further lifecycle steps, such as pause, stop and destroy, on
     * the same launched activity.
     */
    private ActivityController<? extends Activity> host;
    private Activity activity;

    public MainActivityTest(Class<? extends Activity> app) {
        this.app = app;
    }

    @Before
    public void launch() {
        // setup() runs create, start, postCreate, resume and visible, so the launch log lines and
        // the login toast already exist when a test body starts.
        host = Robolectric.buildActivity(app).setup();
        activity = host.get();
    }

    /**
     * UnityScripts takes the first public method with this name and argument count, so overloads
     * such as ShowInterstitial(String) and ShowInterstitial(String, int) are told apart only by
     * how many args are passed.
     */
    private Object call(String method, Object... args) throws Exception {
        return UnityScripts.call(activity, method, args);
    }

    /** The messages logged under tag since the last clear, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // The captured log keeps entries until ShadowLog.clear, so a caller clears first when it
        // needs indexes from zero.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchInitsPlatformThenSdkThenAds() {
        // No clear here: the log still holds everything from launch(), so the expected list is the
        // whole startup order.
        List<String> sdk = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A tag starting with Ares matches AresSDK, AresPlatform, AresAdSdk and
            // AresAnalyticsAgent; Unity and SdkTools lines are left out.
            if (item.tag.startsWith("Ares")) {
                sdk.add(item.tag + " " + item.msg);
            }
        }
        // The order requires the platform init before the SDK's onCreate, and the ad SDK's init
        // and listener before onStart and onResume.
        assertEquals(Arrays.asList("AresPlatform init", "AresSDK onCreate", "AresAdSdk init",
                "AresAdSdk setAdCallbackListener", "AresSDK onStart", "AresSDK onResume"), sdk);
        // AresPlatform.init answers login with code 5, and this toast is the one expected for that
        // failure.
        assertTrue(ShadowToast.showedToast("登录失败 ---- Demo提示,请修改"));
    }

    @Test
    public void lifecycleReachesSdk() {
        ShadowLog.clear();
        // restart() gives onRestart then onStart, resume() gives onResume, and the intent's action
        // again appears in its logged toString.
        host.pause().stop().restart().resume().newIntent(new Intent("again"));
        Intent pick = new Intent("pick");
        activity.startActivityForResult(pick, 1);
        // Delivers RESULT_OK, which is -1, with null data for request code 1, so the expected line
        // is "onActivityResult 1 -1 null".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        // Called directly, without a permission dialog; AresSDK prints both arrays with
        // Arrays.toString, which gives [p] [0].
        activity.onRequestPermissionsResult(2, new String[]{"p"}, new int[]{0});
        activity.onConfigurationChanged(new Configuration());
        host.pause().stop().destroy();
        // Expected indexes: 0 to 4 are the lifecycle steps, 5 the new intent, 6 and 7 the result
        // and the permission answer, 8 the configuration, and 9 to 11 the final pause, stop and
        // destroy.
        List<String> sdk = logs("AresSDK");
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume"), sdk.subList(0, 5));
        assertTrue(sdk.get(5).startsWith("onNewIntent Intent { act=again"));
        assertEquals(Arrays.asList("onActivityResult 1 -1 null", "onRequestPermissionResult 2 [p] [0]"), sdk.subList(6, 8));
        assertTrue(sdk.get(8).startsWith("onConfigurationChanged"));
        assertEquals(Arrays.asList("onPause", "onStop", "onDestroy"), sdk.subList(9, 12));
        // Across all these steps the ad SDK is expected to see exactly one call, exit.
        assertEquals(Collections.singletonList("exit"), logs("AresAdSdk"));
    }

    @Test
    public void payAnswersUnityByCode() throws Exception {
        // The activity puts Pay's arguments into PayParams, whose toString gives "gem Gem 100 gems
        // x1 at 6"; the buy count of 1 is not one of the arguments.
        call("Pay", "gem", "Gem", "100 gems", 6);
        // Index 1, because AresPlatform's log still holds its init line from launch at index 0.
        assertEquals("pay gem Gem 100 gems x1 at 6", logs("AresPlatform").get(1));
        // Each row gives a pay code, the message expected to reach Unity's Global object, and the
        // toast for that code; in this table only code 10 gives succ_.
        String[][] answers = {{"10", "succ_gem", "支付成功"}, {"11", "fail_gem", "支付失败"},
                {"33", "fail_gem", "取消支付"}, {"34", "fail_gem", "支付不明"}};
        for (String[] answer : answers) {
            ShadowLog.clear();
            // An answer lasts for one order: pay then goes back to code 11 with a productId JSON
            // message, so each row has to set it again.
            AresPlatform.getInstance().answerNextPay(Integer.parseInt(answer[0]), null);
            call("Pay", "gem", "Gem", "100 gems", 6);
            // With a null message, AresPlatform sends {"productId":"gem"}, and the gem suffix is
            // expected to come from it.
            assertEquals(Collections.singletonList("Global PayCallBack " + answer[1]), logs("Unity"));
            assertEquals(answer[2], ShadowToast.getTextOfLatestToast());
        }
        ShadowLog.clear();
        // Code 12 is not in the table; the single expected line below shows that it sends nothing
        // to Unity.
        AresPlatform.getInstance().answerNextPay(12, null);
        call("Pay", "gem", "Gem", "100 gems", 6);
        // A message that is not the productId JSON is expected to give fail_0 instead of a product
        // id.
        AresPlatform.getInstance().answerNextPay(11, "declined");
        call("Pay", "gem", "Gem", "100 gems", 6);
        assertEquals(Collections.singletonList("Global PayCallBack fail_0"), logs("Unity"));
    }

    @Test
    public void checkPayForwardsOnlyAPaidOrder() throws Exception {
        // Code 10 also makes AresPlatform remember coin as the paid product for checkPay.
        AresPlatform.getInstance().answerNextPay(10, null);
        call("Pay", "coin", "Coin", "coins", 1);
        // Clears Pay's own succ_coin answer so that only the CheckPay output is counted.
        ShadowLog.clear();
        call("CheckPay");
        // checkPay forgets the product once it is read, so the second call gets code 11, and the
        // one expected line shows that this answer sends nothing to Unity.
        call("CheckPay");
        assertEquals(Collections.singletonList("Global PayCallBack succ_coin"), logs("Unity"));
    }

    @Test
    public void videoAndInterstitialReportTheirValues() throws Exception {
        // AresAdSdk reports CLICK_AD for each interstitial and PLAY_FINISH for each video to the
        // listener that the activity set at launch.
        call("ShowInterstitial", "inter");
        call("ShowVideo", 7, "video");
        call("ShowInterstitial", "inter");
        call("ShowInterstitial", "inter", 5);
        // Expected values: the first interstitial gives -1, the one after ShowVideo with 7 gives
        // 1007, and the two-argument overload gives its own 5.
        assertEquals(Arrays.asList("Global InterstitialPlayedCallback -1", "Global VedioPlayedCallback succ_7",
                "Global InterstitialPlayedCallback 1007", "Global InterstitialPlayedCallback 5"), logs("Unity"));
    }

    @Test
    public void bannerCloseAndAdTipReachAdSdk() throws Exception {
        ShadowLog.clear();
        call("ShowBanner", 2, "banner");
        for (int kind = 0; kind <= 6; kind++) {
            // Kinds 0 to 6 are expected to give BANNER, SPLASH, BANNER, INTERSTITIAL, NATIVE,
            // VIDEO and BANNER, so 0 and 6, the values outside the five kinds, close a banner.
            call("CloseAd", kind);
        }
        call("CloseAllAd");
        // ShowAdTip takes the activity as its argument and is expected to return false, as
        // AresAdSdk.showAdTip does.
        assertFalse((Boolean) call("ShowAdTip", activity));
        assertEquals(Arrays.asList("showBanner 2 banner", "closeAd BANNER", "closeAd SPLASH", "closeAd BANNER",
                "closeAd INTERSTITIAL", "closeAd NATIVE", "closeAd VIDEO", "closeAd BANNER", "closeAd", "showAdTip"),
                logs("AresAdSdk"));
    }

    @Test
    public void adAvailabilityFollowsAwardAdType() throws Exception {
        // loadAd records the ad kind for each placement, and hasAwardAd gives it back, or null for
        // a placement that was never loaded.
        AresAdSdk.getInstance().loadAd("award_video", AdType.VIDEO);
        AresAdSdk.getInstance().loadAd("award_inter", AdType.INTERSTITIAL);
        Object[] answers = {call("HasVideo", "award_video"), call("HasInterstitial", "award_video"),
                call("HasVideo", "award_inter"), call("HasInterstitial", "award_inter"),
                call("HasVideo", "none"), call("HasInterstitial", "none"),
                call("HasBanner"), call("HasMore", "x"), call("HasNative", "x"), call("HasInterstitialGift", "x")};
        // A VIDEO placement answers only HasVideo, an INTERSTITIAL one only HasInterstitial, and
        // the unknown one neither; banner, more and native are expected true and interstitial gift
        // false.
        assertEquals(Arrays.asList(true, false, false, true, false, false, true, true, true, false),
                Arrays.asList(answers));
    }

    @Test
    public void analyticsReachAgent() throws Exception {
        ShadowLog.clear();
        call("OnEvent", "start");
        call("OnEvent", "shop", Collections.singletonMap("item", "gem"));
        call("OnEventValue", "score", Collections.singletonMap("mode", "hard"), 9);
        call("StartLevel", "L1");
        call("FinishLevel", "L1");
        call("FailLevel", "L2");
        call("OnPlayerLevel", 3);
        call("Bonus", 10.0, 1);
        call("Bonus", "gift", 2, 1.5, 4);
        call("Use", "sword", 1, 20.0);
        call("Buy", "shield", 2, 3.0);
        // Each call is expected to pass its arguments on unchanged; a map prints through its
        // toString, as in {item=gem}.
        assertEquals(Arrays.asList("onEvent start", "onEvent shop {item=gem}", "onEventValue score {mode=hard} 9",
                "startLevel L1", "finishLevel L1", "failLevel L2", "onPlayerLevel 3", "bonus 10.0 1",
                "bonus gift 2 1.5 4", "use sword 1 20.0", "buy shield 2 3.0"), logs("AresAnalyticsAgent"));
        // The first line under Unity android is expected to echo the id of the first OnEvent call,
        // start.
        assertEquals("zeus----------start", logs("Unity android").get(0));
    }

    @Test
    public void redemptionCodeAnswersUnity() throws Exception {
        // useRedemptionCode removes a registered code when it is used, so the second call fails
        // with 404 and the message, and the expected text joins the two with an underscore.
        SdkTools.registerRedemptionCode("GIFT", "100 gems");
        call("UseRedemptionCode", "GIFT");
        call("UseRedemptionCode", "GIFT");
        assertEquals(Arrays.asList("Global UseRedemptionCodeCallbackSucc 100 gems",
                "Global UseRedemptionCodeCallbackFail 404_invalid redemption code"), logs("Unity"));
    }

    @Test
    public void marketAndSwitchesAndPlatformFacts() throws Exception {
        call("GotoMarket");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        SdkTools.setSwitch("showMarket", false);
        SdkTools.setSwitch("daily", true);
        // CanShowMarket is expected to follow the showMarket switch, which swichState reads; a key
        // that was never set gives false.
        assertFalse((Boolean) call("CanShowMarket"));
        SdkTools.setSwitch("showMarket", true);
        assertTrue((Boolean) call("CanShowMarket"));
        assertTrue((Boolean) call("CanShowSwich", "daily"));
        SdkTools.setChannel("store", "vip");
        // IsTestEnv is expected to return SdkTools.isTestEnv, which gives true.
        assertEquals(Arrays.asList("store", "vip", true), Arrays.asList(call("GetChannelName"),
                call("GetCustomParam"), call("IsTestEnv")));
        long now = System.currentTimeMillis();
        // Checked only to within 60,000 ms of the clock, because SdkTools returns
        // System.currentTimeMillis at the time of the call.
        assertTrue(Math.abs((Long) call("GetStandardTime") - now) < 60_000);
    }

    @Test
    public void skipQQOpensGroup() throws Exception {
        // SkipQQ returns true once an activity is started; Uri.encode leaves group42 unchanged, so
        // the data ends with it after k=.
        assertTrue((Boolean) call("SkipQQ", "group42"));
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().endsWith("group42"));
    }

    @Test
    public void callPhoneAsksPermissionThenCalls() throws Exception {
        // While a rationale is to be shown, CallPhone is expected not to request the permission at
        // all.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        call("CallPhone", "110");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Without a rationale the permission is requested with code 1001, and Robolectric also
        // records the system REQUEST_PERMISSIONS activity, which is checked next.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        call("CallPhone", "110");
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Once the permission is granted, the third call is expected to start ACTION_CALL with a
        // tel: URI.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call("CallPhone", "110");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    @Test
    public void openEmailShowsChooser() throws Exception {
        call("OpenEmail");
        // The mail intent is expected to be wrapped in a chooser, which holds the title in
        // EXTRA_TITLE and the ACTION_SENDTO mailto intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("请选择邮件类应用", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void toastsShowLong() throws Exception {
        call("ShowToast", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // Only the first toast's duration is checked; ShowUnityTost is checked for its text alone.
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        call("ShowUnityTost", "again");
        assertEquals("again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showExitEndsSdkAndActivity() throws Exception {
        call("ShowExit");
        assertTrue(logs("AresPlatform").contains("exitSDK"));
        // AresPlatform.exitSDK calls finish on the activity it was given at init, so isFinishing
        // becomes true without the test calling finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void debugLogsEachLevelUnderOneTag() throws Exception {
        ShadowLog.clear();
        // Each app has its own Debug class in the activity's package, found by name; its static
        // Log, Warning and Error methods each take one String.
        Class<?> debug = Class.forName(app.getPackage().getName() + ".Debug");
        for (String level : new String[]{"Log", "Warning", "Error"}) {
            debug.getMethod(level, String.class).invoke(null, level);
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Unity android");
        // All three levels are expected under the one Unity android tag, told apart only by their
        // priorities INFO, WARN and ERROR.
        assertEquals(Arrays.asList(Log.INFO, Log.WARN, Log.ERROR),
                Arrays.asList(items.get(0).type, items.get(1).type, items.get(2).type));
    }
}
