// Stands in for the app-shoter library's ShoterUtils: screen helpers, the link dialog, and ads that show none.
package app.andorid.shoter.appshoter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;

import java.util.Arrays;
import java.util.List;

public class ShoterUtils {
    public static ProgressDialog progressDialog;
    public static String admobTestDeviceId;
    public static String fbHasTestId;
    // No native ad is ever loaded here, so this stays null.
    public static NativeAd aDnativeAd;

    public static class NativeAd {
        public void destroy() {
        }
    }

    public static void FullScreenActivity(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean isAppIsInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                boolean ours = packageName.equals(process.processName)
                        || (process.pkgList != null && Arrays.asList(process.pkgList).contains(packageName));
                if (ours && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shows title, description and picture (imageUrl, or iconRes when it is empty); Open views link
     * through showInterAds. screen is the caller's class. Glide throws IllegalArgumentException for
     * a destroyed activity.
     */
    public static void setDialog(final String link, String imageUrl, String description, String title,
                                 final Activity activity, boolean cancelable, int iconRes,
                                 final String fbInterstitialId, final String admobInterstitialId,
                                 final int progressRes, final boolean isTest, Class<?> screen) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        content.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 10));
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(activity).load(imageUrl).into(image);
        } else {
            image.setImageResource(iconRes);
        }
        TextView text = new TextView(activity);
        text.setText(description);
        text.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        content.addView(text);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setCancelable(cancelable)
                .setPositiveButton("Open", (dialog, which) -> showInterAds(activity,
                        new Intent(Intent.ACTION_VIEW, Uri.parse(link)), fbInterstitialId, admobInterstitialId,
                        progressRes, isTest))
                .setNegativeButton("Close", null)
                .show();
    }

    // No ad is shown here: the given intent, if any, is started straight away.
    public static void showInterAds(Activity activity, Intent intent, String fbPlacementId, String admobId,
                                    int progressRes, boolean isTest) {
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    // No banner is shown; the container is left as it is.
    public static void showBannerAds(Activity activity, LinearLayout container, String fbPlacementId,
                                     String admobId, com.facebook.ads.AdSize fbSize,
                                     com.google.android.gms.ads.AdSize admobSize, boolean isTest) {
    }

    // No native ad is shown; the containers are left as they are.
    public static void LoadNativ(View row, Activity activity, NativeAdLayout fbContainer, LinearLayout admobContainer,
                                 String admobId, boolean isTest) {
    }
}
