// Stand-in for the Android Support Library's RecyclerView: only the members this app calls. A vertical
// ScrollView whose rows are the adapter's item views, all bound at once and placed by the
// LayoutManager (one per row, or by span in a grid). Any notify call binds the rows again, reusing the
// holders of the same view type; rows change without animation.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The library's RecyclerView extends ViewGroup, not ScrollView, and creates views only for the
 * rows on screen plus a few cached ones.
 */
public class RecyclerView extends ScrollView {

    private final LinearLayout mRows;
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private List<ViewHolder> mHolders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerView = this;
        }
        mHolders.clear();
        bindRows();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        bindRows();
    }

    /** Kept for the callers; rows change without animation here. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    @SuppressWarnings("unchecked")
    void bindRows() {
        List<ViewHolder> old = mHolders;
        mHolders = new ArrayList<>();
        int count = mAdapter != null && mLayout != null ? mAdapter.getItemCount() : 0;
        for (int position = 0; position < count; position++) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (Iterator<ViewHolder> it = old.iterator(); it.hasNext() && holder == null; ) {
                ViewHolder candidate = it.next();
                if (candidate.mViewType == type) {
                    holder = candidate;
                    it.remove();
                }
            }
            if (holder == null) {
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mViewType = type;
            }
            holder.mPosition = position;
            mAdapter.onBindViewHolder(holder, position);
            mHolders.add(holder);
        }
        for (ViewHolder unused : old) {
            unused.mPosition = -1;
        }
        for (ViewHolder holder : mHolders) {
            ViewParent parent = holder.itemView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(holder.itemView);
            }
        }
        mRows.removeAllViews();
        if (mLayout != null) {
            mLayout.addRows(mRows, mHolders);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                // Rebinds every row right away; the library only marks the data as changed and
                // binds the rows in its next layout pass.
                mRecyclerView.bindRows();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = -1;
        int mViewType;

        /**
         * Unlike the library, which throws an IllegalArgumentException for a null itemView, this
         * constructor accepts null.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The row's position as last bound, or -1 once it is no longer shown. */
        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** Places the bound item views in the column of rows; LinearLayoutManager gives one per row. */
    public abstract static class LayoutManager {

        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        void addRows(LinearLayout rows, List<ViewHolder> holders) {
            int spans = spanCount();
            LinearLayout row = null;
            int used = 0;
            for (ViewHolder holder : holders) {
                if (spans == 1) {
                    rows.addView(holder.itemView);
                    continue;
                }
                int size = spanSize(holder.mPosition);
                if (size > spans) {
                    throw new IllegalArgumentException("Item at position " + holder.mPosition + " requires "
                            + size + " spans but GridLayoutManager has only " + spans + " spans.");
                }
                if (row == null || used + size > spans) {
                    row = new LinearLayout(rows.getContext());
                    row.setWeightSum(spans);
                    rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    used = 0;
                }
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0,
                        lp != null ? lp.height : LinearLayout.LayoutParams.WRAP_CONTENT, size);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                    cell.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                }
                row.addView(holder.itemView, cell);
                used += size;
            }
        }
    }

    /** Accepted by setItemAnimator; see there. */
    public abstract static class ItemAnimator {
    }
}
