// Stand-in for the Android Support Library's ContextCompat: only the member this app calls, handed on
// to the framework's Context.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
