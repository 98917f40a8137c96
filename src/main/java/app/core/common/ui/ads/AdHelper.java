/*
 * Decides, on each call, whether an in-house interstitial runs before a screen's next step,
 * reading "mysession" preferences written elsewhere in the app. showInterstitial either parks the
 * caller's listener in the static adCloseListener and starts QurekaInterActivity, or calls the
 * listener straight away. The other methods open the stored link or do nothing.
 */
package app.core.common.ui.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prisazo.trueid.callername.Utils.QurekaInterActivity;

/**
 * The screens' one ad helper. Google banner and native ads are not part of this build, so their
 * slots stay empty; the interstitial is the in-house QurekaInterActivity when the "mysession"
 * flag "isqrekashow" is set.
 */
public class AdHelper {
    /** Told when QurekaInterActivity is closed, so the flow that asked for the ad goes on. */
    public static OnAdDoneListener adCloseListener;

    public interface OnAdDoneListener {
        void onAdDone();
    }

    public AdHelper(Activity activity) {
    }

    /** No banner ad network here: the slot gets no ad. */
    public static void loadBanner(Activity activity, RelativeLayout container) {
    }

    /** No native ad network here: the slot gets no ad. */
    public static void loadNative(Activity activity, FrameLayout container) {
    }

    /**
     * Shows the in-house interstitial when the flag is set; the listener runs when it is closed.
     * Otherwise there is no ad to show and the listener runs at once.
     */
    public static void showInterstitial(Activity activity, OnAdDoneListener listener) {
        if (prefs(activity).getBoolean("isqrekashow", false)) {
            // Only one pending listener is kept, so a second call before the first ad closes
            // replaces the first caller's listener.
            adCloseListener = listener;
            activity.startActivity(new Intent(activity, QurekaInterActivity.class));
        } else {
            listener.onAdDone();
        }
    }

    /** Opens the "qreka" link, as the screens' images do. */
    public static void showQureka(Activity activity) {
        try {
            // The link is read from preferences on every call, so a change to "qreka" takes effect
            // on the next tap.
            Uri uri = Uri.parse(prefs(activity).getString("qreka", "qreka"));
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // With no app to handle the link, the tap only logs the error and the screen stays as
            // it is.
            e.printStackTrace();
        }
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }
}
