// Stand-in for the Facebook SDK's FacebookSdk: the SDK's cache folder, which is the app's temporary folder.
package com.facebook;

import java.io.File;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** Android points java.io.tmpdir at the app's cache folder. */
    public static File getCacheDir() {
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
