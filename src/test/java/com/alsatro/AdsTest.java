/*
 * Robolectric tests of how AdsController picks an ad network. They read which ad was shown from
 * log lines containing " shown", whose tag names the network. shown() gathers and then clears
 * those logs, so each check sees only its own calls. firstTwoShown() builds a new controller,
 * applies a config string and makes two calls.
 */
package com.alsatro;

import static com.alsatro.Play.start;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The networks whose ads were shown since the last call, in order. */
    private static List<String> shown() {
        List<String> networks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(" shown")) networks.add(item.tag);
        }
        ShadowLog.clear();
        return networks;
    }

    private static List<String> firstTwoShown(String config) {
        AdsController ads = new AdsController(Play.activity);
        ads.parseConfig(config);
        // Cleared after parseConfig so that only the two showAd calls are counted.
        ShadowLog.clear();
        ads.showAd(false);
        ads.showAd(false);
        return shown();
    }

    @Test
    public void interstitialsRotatePassOverANetworkNotReadyAndEveryThirdCallIsAVideo() {
        start();
        ShadowLog.clear();
        for (int i = 0; i < 5; i++) {
            Play.activity.showAd();
        }
        // Five calls through the activity; this order is the default rotation the test name
        // describes.
        assertEquals(Arrays.asList("StartApp", "AdMob", "UnityAds", "StartApp", "StartApp"), shown());
    }

    @Test
    public void adOrderConfigSetsSequenceOrFallbackDisablesWithZeroAndIgnoresBadConfigs() {
        start();
        assertEquals(Arrays.asList("AdMob", "StartApp"), firstTwoShown("sequence;2;1"));
        // Each line uses its own new controller, so the calls do not affect one another.
        assertEquals(Arrays.asList("StartApp", "StartApp"), firstTwoShown("fallback;1;2"));
        assertEquals(Arrays.asList("StartApp", "StartApp"), firstTwoShown("sequence;1;0"));
        // A config of only two parts gives the same first two networks as the default order in the
        // first test.
        assertEquals(Arrays.asList("StartApp", "AdMob"), firstTwoShown("sequence;2"));
        assertEquals(Arrays.asList("StartApp", "StartApp"), firstTwoShown("fallback;x;2"));
    }
}
