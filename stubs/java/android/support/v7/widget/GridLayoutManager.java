// Stand-in for the Android Support Library's GridLayoutManager: only the members this app calls.
// RecyclerView fills each row with items until their spans (from the SpanSizeLookup, 1 by default)
// would pass the span count; an item gets a row width share equal to its span. Vertical grids only, the
// one kind the app builds.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup;

    /**
     * orientation and reverseLayout are ignored here; the library honors both.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context);
        mSpanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    @Override
    int spanSize(int position) {
        return mSpanSizeLookup != null ? mSpanSizeLookup.getSpanSize(position) : 1;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
