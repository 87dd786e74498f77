package elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview;

import android.app.Activity;
import android.content.Context;

/**
 * Implemented by the screens that host an OKRecyclerView; its adapter reports row clicks here.
 */
public interface OKRecyclerListener<T> {

    Activity getCurrentActivity();

    Context getCurrentContext();

    void showEmptyDataView(int stringResId);

    void onRecyclerItemClick(int position, T item);
}
