package platform.compat;

import android.os.Build;

public final class SdkVersion {
    public static final int minSdk;

    static {
        minSdk = 0;
        // Class initialisation fails on API level 25 and newer.
        if (Build.VERSION.SDK_INT >= 25) {
            throw new RuntimeException("Stub!");
        }
    }
}
