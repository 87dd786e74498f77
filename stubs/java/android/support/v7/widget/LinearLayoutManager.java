// Stand-in for the Android Support Library's LinearLayoutManager: only the members this app calls.
// RecyclerView shows its items one per row, in a vertical list.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }
}
