/*
 * Rotates interstitial ads between two ad-network adapters, and swaps in a video ad every few
 * calls when video ads are enabled. The constructor creates and loads both adapters and fills
 * slots in adapter order. It then runs parseConfig, which reorders or drops slots using a string
 * resource. showAd asks slots[current] to show, either continuing the rotation or starting again
 * from slot 0. Each adapter checks readiness on the UI thread and advances current when it shows
 * an ad; if it cannot, it calls tryNext, which walks to the next non-null slot until failures
 * reaches adCount.
 */
package com.alsatro;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alsatro.core.GameContext;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.supermickey.minnie.advenjungle.R;

/**
 * Controller for displaying interstitials
 */
public class AdsController {
    /**
     * Playback order: the index is the position and the entry is the adapter tried there; tryNext
     * skips null entries.
     */
    private AdapterBase[] slots;
    /**
     * Adapters in declaration order; index i matches config field i + 1 after the mode.
     */
    private AdapterBase[] adapters;
    private Activity activity;
    /**
     * Interstitial calls since the last video ad, compared with the video frequency minus one.
     */
    private int adCounter = 0;
    private String tag = "AdsController";
    private boolean enabled = false;
    /**
     * Active slot count, used as the modulus for current and reduced by parseConfig for each
     * disabled adapter; it is read at construction to size both arrays.
     */
    private int adCount = 2;
    private String admobId;
    private String startAppId;
    private AdOrder order = AdOrder.SEQUENCE;
    /**
     * Index into slots of the next adapter to try; adapters advance it after a successful show.
     */
    private int current = 0;
    /**
     * Failed shows during the current showAd call, reset there and bounded by adCount in tryNext.
     */
    private int failures = 0;

    /**
     *
     * @param activity Current activity
     */
    public AdsController(Activity activity) {
        admobId = activity.getString(R.string.admob_id);
        startAppId = activity.getString(R.string.startapp_id);
        this.activity = activity;
        slots = new AdapterBase[adCount];
        adapters = new AdapterBase[adCount];

        // Add all adapters here
        adapters[0] = new StartAppAdapter();
        adapters[1] = new AdMobAdapter();

        // Loads every adapter up front so an ad can be ready by the first showAd; the default
        // order equals adapter order.
        for (int i = 0; i < this.slots.length; i++) {
            adapters[i].load();
            this.slots[i] = adapters[i];
        }

        // Runs after slots are filled because it overwrites positions in place.
        parseConfig(activity.getString(R.string.interstitial_ads_control));
    }

    /**
     * Displays an interstitial ad, or a video ad every video_ads_frequency calls
     * when video ads are enabled.
     * @param hasPurchases no ad is shown when true
     */
    public final void showAd(boolean hasPurchases) {
        if (!hasPurchases) {
            // Example: with frequency 3, counter values 0 and 1 show interstitials, and value 2
            // shows a video and resets to 0, so every third call is a video.
            if(GameContext.getInstance().activity.getString(R.string.show_video_ads_with_interstitials).equals("true") &&
                    adCounter == (Integer.parseInt(GameContext.getInstance().activity.getString(R.string.video_ads_frequency))-1)){
                VideoAds.showVideo(hasPurchases);
                adCounter = 0;
            } else {
                // Reset so tryNext can fall through at most adCount adapters per call.
                failures = 0;
                Log.e("aa", "aa  " + order);

                // In SEQUENCE, current carries over from the previous call, so the networks
                // alternate across calls.
                if (order == AdOrder.SEQUENCE) {
                    // Just show in order
                    slots[current].show();
                } else if (order == AdOrder.FALLBACK) {
                    // Always start from the first slot
                    current = 0;
                    slots[current].show();
                }

                // Counted even when no adapter ends up showing, since show only schedules work on
                // the UI thread.
                adCounter++;
            }
        }
    }

    /**
     * Parses the ad order configuration.
     *
     * Example:
     * sequence;1;2
     *
     * @param config order mode followed by one position per adapter, 0 disables it
     */
    public final void parseConfig(String config) {
        try {
            String[] cfg = config.toLowerCase().split(";");

            // Needs the mode plus exactly one field per slot; any other length leaves the defaults
            // in place.
            if (cfg.length == slots.length + 1) {
                Log.e("sekwencja", "" + cfg[0]);
                // Any mode other than "sequence" selects FALLBACK.
                if (cfg[0].equals("sequence")) {
                    order = AdOrder.SEQUENCE;
                } else {
                    order = AdOrder.FALLBACK;
                }

                int last = slots.length - 1;
                for (int i = 0; i < slots.length; i++) {
                    // Trace "sequence;2;1": adapter 0 goes to slots[1] and adapter 1 to slots[0],
                    // so the second adapter is tried first. A field of 0 nulls the highest
                    // position not yet cleared and lowers adCount by one.
                    if (Integer.parseInt(cfg[i + 1]) > 0) {
                        // Place the adapter at its configured position
                        slots[Integer.parseInt(cfg[i + 1]) - 1] = adapters[i];
                    } else {
                        slots[last] = null;
                        adCount--;
                        last--;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a non-numeric field or a position past the array, is logged;
            // assignments made before it stay in effect.
            Log.e(tag, "Error parsing configuration file:\n" + e.toString());
        }
    }

    /**
     * Interstitial adapter backed by StartApp.
     */
    final class StartAppAdapter extends AdapterBase {
        private StartAppAd startAppAd;

        @Override
        public final void load() {
            super.load();

            // Initialises the SDK before the ad object is created.
            StartAppSDK.init(activity, startAppId, true);
            startAppAd = new StartAppAd(activity);
            startAppAd.loadAd();
        }

        @Override
        public final void show() {
            Log.e(tag, "Loading StartApp");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success, moves current on and queues the next load, so a later call finds
                    // an ad ready.
                    if (startAppAd.isReady()) {
                        current = (current + 1) % adCount;
                        startAppAd.showAd();
                        startAppAd.loadAd();
                    } else {
                        // Not ready: hands over to the next slot in the same call.
                        tryNext();
                    }
                }
            });
        }
    }

    final class AdMobAdapter extends AdapterBase {
        private InterstitialAd interstitial;

        @Override
        public final void load() {
            super.load();

            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(admobId);
            // Reloads after each close so the next show has a fresh ad.
            interstitial.setAdListener(new AdListener() {
                @Override
                public final void onAdClosed() {
                    loadAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });

            loadAd();
        }

        @Override
        public final void show() {
            Log.e(tag, "Loading AdMob");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If nothing is loaded, starts a load for later and tries the next slot now.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        current = (current + 1) % adCount;
                    } else {
                        loadAd();
                        tryNext();
                    }
                }
            });
        }

        /**
         * Builds and sends a new ad request for the interstitial.
         */
        public final void loadAd() {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("F6A2097F15F1E3BD4DF45403D9A56322")
                    .build();

            interstitial.loadAd(adRequest);
        }
    }

    public enum AdOrder {
        SEQUENCE,
        FALLBACK
    }

    /**
     * Holds the enclosing controller so adapters can update its shared current and failures.
     */
    abstract class AdapterBase {
        private AdsController owner;

        private AdapterBase() {
            owner = AdsController.this;
        }

        public void load() {
        }

        public abstract void show();

        /**
         * Steps current modulo adCount, at most slots.length times, to the first non-null slot and
         * shows it. Example with adCount 2: the first failure sets failures to 1 and tries the
         * other slot; if that also fails, failures reaches 2 and nothing more is shown.
         */
        public final void tryNext() {
            owner.failures++;

            if (owner.failures < owner.adCount) {
                // Go to next
                for (int i = 0; i < owner.slots.length; i++) {
                    owner.current = (owner.current + 1) % owner.adCount;

                    if (owner.slots[owner.current] != null) {
                        owner.slots[owner.current].show();
                        return;
                    }
                }
            }
        }
    }
}
