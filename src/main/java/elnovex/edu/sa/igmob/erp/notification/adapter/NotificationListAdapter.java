/*
 * Renders NotificationListBean entries as RecyclerView rows showing the sender with role and a
 * recipient line with begin and due dates. When an entry carries non-blank error text, an error
 * icon appears and opens an alert dialog with that text. Row taps go straight to the
 * NotificationListActivity passed in, which also supplies resources for the dialog. Click handlers
 * look items up by the holder's current adapter position, so they read the list at tap time.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.NotificationListBean;
import elnovex.edu.sa.igmob.erp.notification.NotificationListActivity;
import elnovex.edu.sa.igmob.erp.utility.BaseAlertDialog;
import elnovex.edu.sa.igmob.erp.utility.Utility;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    private NotificationListActivity notificationListActivity;
    /**
     * Held by reference from the constructor; its size drives getItemCount.
     */
    private List<NotificationListBean> aryListBean;

    /**
     * Callback shape for row taps, taking the tapped bean.
     */
    public interface NotificationListListener {
        void onItemClick(NotificationListBean notificationListBean);
    }

    public NotificationListAdapter(NotificationListActivity notificationListActivity, List<NotificationListBean> aryListBean) {
        this.aryListBean = aryListBean;
        this.notificationListActivity = notificationListActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_listview_worklist_absence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Any exception during binding is printed, and the rest of the row stays unbound.
        try {

            // Sender and role are joined with spaced parentheses: fromUser "X" and fromRole "Y"
            // give "X ( Y )".
            holder.txtUserName.setText(aryListBean.get(position).getFromUser() + " ( " + aryListBean.get(position).getFromRole() + " )");

            // Both branches build recipient + " From " + begin + " To " + due. setText resets the
            // line first so the appends do not pile up on a recycled row. The two-argument
            // Html.fromHtml exists from API 24, and older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.txtLeavetype.setText(aryListBean.get(position).getOriginalReceipient());
                holder.txtLeavetype.append(" From ");
                holder.txtLeavetype.append(Html.fromHtml(Utility.convertIntoHtml(aryListBean.get(position).getBeginDate()), Html.FROM_HTML_MODE_COMPACT));
                holder.txtLeavetype.append(" To ");
                holder.txtLeavetype.append(Html.fromHtml(Utility.convertIntoHtml(aryListBean.get(position).getDueDate()), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.txtLeavetype.setText(aryListBean.get(position).getOriginalReceipient());
                holder.txtLeavetype.append(" From ");
                holder.txtLeavetype.append(Html.fromHtml(Utility.convertIntoHtml(aryListBean.get(position).getBeginDate())));
                holder.txtLeavetype.append(" To ");
                holder.txtLeavetype.append(Html.fromHtml(Utility.convertIntoHtml(aryListBean.get(position).getDueDate())));
            }


            // trim makes whitespace-only text count as no error. Null error text throws here, and
            // through the catch it skips the row click listener set up below.
            if (TextUtils.isEmpty(aryListBean.get(position).getNotificationError().trim())) {
                holder.ivError.setVisibility(View.GONE);
            } else {
                holder.ivError.setVisibility(View.VISIBLE);
                // A listener is attached only when the icon is shown.
                holder.ivError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog. The overrides supply a title, a message,
                        // an icon, an OK button that dismisses the dialog and a cancelable flag,
                        // and they return null for the negative and neutral buttons and the
                        // dismiss listener.
                        new BaseAlertDialog(notificationListActivity) {
                            @Override
                            public String setBaseAlertDialogTitle() {
                                return "Error !!";
                            }

                            @Override
                            public String setBaseAlertDialogMessage() {
                                // Reads the error when the dialog asks for its message, using the
                                // holder's current position, so the text matches the item now in
                                // that row.
                                return aryListBean.get(holder.getAdapterPosition()).getNotificationError().trim();
                            }

                            @Override
                            public Drawable setBaseAlertDialogIcon() {
                                Drawable yourdrawable = notificationListActivity.getResources().getDrawable(android.R.drawable.stat_notify_error);
                                // Drawable.setTint exists only from API 21, so older versions show
                                // the icon untinted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    yourdrawable.setTint(notificationListActivity.getResources().getColor(R.color.fab_material_red_900));

                                return yourdrawable;
                            }

                            @Override
                            public boolean setAutoShow() {
                                return true;
                            }

                            @Override
                            public String setBaseAlertDialogPositiveButtonText() {
                                return "OK";
                            }

                            @Override
                            public DialogInterface.OnClickListener setBaseAlertDialogPositiveButtonClick() {
                                return new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String setBaseAlertDialogNegativeButtonText() {
                                return null;
                            }

                            @Override
                            public DialogInterface.OnClickListener setBaseAlertDialogNegativeButtonClick() {
                                return null;
                            }

                            @Override
                            public String setBaseAlertDialogNeutralButtonText() {
                                return null;
                            }

                            @Override
                            public DialogInterface.OnClickListener setBaseAlertDialogNeutralButtonClick() {
                                return null;
                            }

                            @Override
                            public boolean setBaseAlertDialogCancelable() {
                                return true;
                            }

                            @Override
                            public DialogInterface.OnDismissListener setOnDismissListener() {
                                return null;
                            }
                        };
                    }
                });
            }


            // Start Click Listener//
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read on tap, not captured at bind, so a moved row reports
                    // the item it currently shows.
                    notificationListActivity.onItemClick(aryListBean.get(holder.getAdapterPosition()));
                }
            });
            // End Click Listener //

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return aryListBean.size();
    }

    /**
     * Holds the row's view lookups; only txtUserName, txtLeavetype and ivError are written in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtUserName, txtLeavetype, txtFull, txtStartDate, txtEndDate;
        public ImageView ivError;

        public ViewHolder(View itemView) {
            super(itemView);
            txtUserName = (TextView) itemView.findViewById(R.id.txtUserName);
            txtLeavetype = (TextView) itemView.findViewById(R.id.txtLeavetype);
            txtStartDate = (TextView) itemView.findViewById(R.id.txtStartDate);
            txtEndDate = (TextView) itemView.findViewById(R.id.txtEndDate);
            ivError = (ImageView) itemView.findViewById(R.id.ivError);
        }
    }
}
