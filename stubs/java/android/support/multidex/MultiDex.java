// Stand-in for the Android Support Library's MultiDex. install is a no-op here: the app's minSdk is 21,
// and from API 21 on the ART runtime loads every classes*.dex of the APK itself.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
