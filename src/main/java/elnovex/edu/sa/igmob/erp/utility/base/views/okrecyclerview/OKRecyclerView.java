package elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * RecyclerView with an empty-list message shown in a TextView next to it.
 */
public class OKRecyclerView extends RecyclerView {

    private TextView emptyView;

    public OKRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(TextView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * A new adapter hides the empty-list message.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showEmptyDataView(String message) {
        if (emptyView != null) {
            emptyView.setText(message);
            emptyView.setVisibility(VISIBLE);
        }
    }
}
