package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the support library's MultiDex (not served on Maven Central). Android 5.0 and later
 * load every dex file of the app themselves, so there is nothing left to install.
 */
public class MultiDex {
    /**
     * The library's install also returns early on Android 5.0 and later, but below that it loads
     * the secondary dex files, which this empty body never does.
     */
    public static void install(Context context) {
    }
}
