package unityhost;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts an app as its users run it: Robolectric stands in for the Android host that launches the
 * real MainActivity, and this example makes a few of the calls that Unity's scripts make. It
 * prints what reached Unity, the toasts and the stand-ins' log lines.
 *
 * mvn -q test -Dtest=UnityExample#spaceJump   (or #trainJump)
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * Only these tags are printed. Robolectric and framework lines under other tags are skipped.
     */
    private static final List<String> SHOWN = Arrays.asList("Unity", "Unity android", "AresSDK",
            "AresPlatform", "AresAdSdk", "AresAnalyticsAgent", "SdkTools");

    /**
     * These indexes mark what has already been printed, so each printNews prints only what is new
     * since the previous call.
     */
    private int logsShown;
    private int toastsShown;

    @Test
    public void spaceJump() throws Exception {
        play(com.pritaren.spacejump.MainActivity.class);
    }

    @Test
    public void trainJump() throws Exception {
        play(com.game.storm.studio.pk.train.jump.MainActivity.class);
    }

    private void play(Class<? extends Activity> app) throws Exception {
        System.out.println("> launch " + app.getName());
        ActivityController<? extends Activity> host = Robolectric.buildActivity(app).setup();
        printNews();
        // UnityPlayerActivity's onCreate set this, so the calls reach the activity the way Unity's
        // scripts would.
        Activity unity = UnityPlayer.currentActivity;
        unity(unity, "ShowVideo", 1, "reward_video");
        unity(unity, "Pay", "gem_pack", "Gem pack", "100 gems", 6);
        unity(unity, "UseRedemptionCode", "WELCOME");
        unity(unity, "OnEvent", "level_1_start");
        unity(unity, "CloseAd", 5);
        System.out.println("> destroy");
        host.pause().stop().destroy();
        printNews();
    }

    private void unity(Activity unity, String method, Object... args) throws Exception {
        System.out.println("> " + method + Arrays.toString(args));
        UnityScripts.call(unity, method, args);
        printNews();
    }

    private void printNews() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // The index keeps counting across calls because ShadowLog.getLogs holds every line since
        // the test began.
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (SHOWN.contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        // Only the latest toast is printed, so when two toasts come between prints, the earlier
        // one is not shown.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
