/*
 * Checks Space Jump's market state, which is false before GotoMarket and true after it, once
 * SdkTools.gotoMarket has opened the market and called back with an award.
 */
package unityhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritaren.spacejump.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs only Space Jump offers. */
@RunWith(RobolectricTestRunner.class)
public class SpaceJumpTest {
    @Test
    public void marketStateTurnsOnWithAward() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(false, UnityScripts.call(activity, "GetMarketState"));
        UnityScripts.call(activity, "GotoMarket");
        assertEquals(true, UnityScripts.call(activity, "GetMarketState"));
        // CheckCtrl on daily_gift is expected to be true, although this test sets no switch.
        assertTrue((Boolean) UnityScripts.call(activity, "CheckCtrl", "daily_gift"));
    }
}
