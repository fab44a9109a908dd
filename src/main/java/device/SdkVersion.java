/*
 * Reports whether the running platform is API level 26 (Android 8.0) or later.
 */
package device;

import android.os.Build;

public final class SdkVersion {

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
