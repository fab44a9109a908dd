/*
 * Answers whether the device is a watch, and whether it counts as a legacy watch, caching each
 * PackageManager feature lookup in a static field so later calls skip the query.
 */
package device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class DeviceFeatures {

    public static Boolean isTelevision;
    /**
     * Null until hasWatchFeature first runs; after that the cached answer is returned, even for a
     * different Context.
     */
    public static Boolean isWatch;
    public static Boolean isChromebook;
    public static Boolean hasGoogleFeature;

    @TargetApi(20)
    public static boolean hasWatchFeature(Context context) {
        PackageManager pm = context.getPackageManager();
        if (isWatch == null) {
            isWatch = pm.hasSystemFeature("android.hardware.type.watch");
        }
        return isWatch;
    }

    /**
     * True only for a watch that is below API 24, or that reports the feature checked below and is
     * below API 26; a watch on API 25 with that feature gives true, the same watch on API 26 gives
     * false.
     */
    @TargetApi(26)
    public static boolean isLegacyWatch(Context context) {
        if (!hasWatchFeature(context)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        if (hasGoogleFeature == null) {
            hasGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        if (hasGoogleFeature && !SdkVersion.isOreoOrLater()) {
            return true;
        }
        return false;
    }
}
