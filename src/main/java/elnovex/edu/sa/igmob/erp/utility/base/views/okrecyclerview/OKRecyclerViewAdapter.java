package elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Holds the items and sends a row's click to the listener. Subclasses create the row holder in
 * onBindViewHolder(ViewGroup, int) and fill it in onBindData.
 */
public abstract class OKRecyclerViewAdapter<T, L extends OKRecyclerListener<T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only addItems changes this list and it only appends, so adapter positions always match list
     * indexes.
     */
    private ArrayList<T> items = new ArrayList<>();
    private L listener;

    public OKRecyclerViewAdapter(L listener) {
        this.listener = listener;
    }

    public abstract void onBindData(RecyclerView.ViewHolder holder, T item, int position);

    /**
     * Creates the holder for a new row.
     */
    public abstract RecyclerView.ViewHolder onBindViewHolder(ViewGroup parent, int viewType);

    public abstract ArrayList<String> compareFieldValue(T item, ArrayList<String> oldItem);

    /**
     * Appends the items and redraws the list.
     */
    public void addItems(ArrayList<T> items) {
        // An empty list still triggers a full redraw; a null list throws NullPointerException
        // before any redraw.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView's create step goes to the subclass's holder factory, which shares the bind
        // method's name but takes a ViewGroup and a view type.
        return onBindViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        onBindData(holder, items.get(position), position);
        // The listener is set again on every bind because recycled holders carry the previous
        // row's listener. The position is read at click time, not captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecyclerItemClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
