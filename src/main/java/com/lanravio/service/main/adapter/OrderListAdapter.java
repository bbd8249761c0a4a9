/*
 * Shows NewOrder items in a RecyclerView, one row per order with its price, up to five
 * purchased-count groups, cover image, status, an optional link, pay time and actions. Data enters
 * through setOrders, which replaces the contents, or appendOrders, which adds to them. Both copy
 * into the adapter's own list and redraw all rows. onBindViewHolder sets every view from the order
 * at that position, and the custom-service and rebuy clicks go to an optional
 * OnOrderActionListener and are also reported to Sensors Data tracking.
 */
package com.lanravio.service.main.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanravio.service.data.bean.reponse.NewOrder;
import com.lanravio.service.widget.CircleImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.support.ToastUtils;

import app.support2.TimeFormatter;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHistoryHolder> {

    /**
     * Starts as an empty list owned by the adapter; callers' lists are copied into it and never
     * stored.
     */
    private List<NewOrder> orders = new ArrayList<>();
    private Context context;
    private OnOrderActionListener actionListener;

    public interface OnOrderActionListener {
        void onCustomService(NewOrder order, int position);
        void onReBuy(NewOrder order, int position);
    }

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OrderHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderListAdapter.OrderHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ey, parent, false));
    }

    /**
     * Adds to the end without removing duplicates, so passing the same page twice shows its orders
     * twice; a null argument makes addAll throw NullPointerException.
     */
    public void appendOrders(List<NewOrder> orders) {
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void setOrders(List<NewOrder> orders) {
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        } else {
            this.orders.clear();
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public void setActionListener(OnOrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(final OrderHistoryHolder holder, final int position) {
        final NewOrder order = this.orders.get(position);
        // The price is shown with a dollar prefix; for example, a price of 4.99 shows "$4.99".
        holder.tvCost.setText("$" + order.getPrice());
        // Each of the five count groups is shown only for a count above zero: a buyFollow of 100
        // shows "x 100", while 0 or a negative count hides the row. Both branches set visibility
        // because a recycled holder keeps the previous order's state.
        int buyFollow = order.getBuyFollow();
        if (buyFollow > 0) {
            holder.follow_layout.setVisibility(View.VISIBLE);
            holder.tvFollowerCount.setText("x " + buyFollow);
        } else {
            holder.follow_layout.setVisibility(View.GONE);
        }
        int buyLike = order.getBuyLike();
        if (buyLike > 0) {
            holder.like_layout.setVisibility(View.VISIBLE);
            holder.tvLikeCount.setText("x " + buyLike);
        } else {
            holder.like_layout.setVisibility(View.GONE);
        }
        int buyView = order.getBuyView();
        if (buyView > 0) {
            holder.view_layout.setVisibility(View.VISIBLE);
            holder.tvViewCount.setText("x " + buyView);
        } else {
            holder.view_layout.setVisibility(View.GONE);
        }
        int buyCoin = order.getBuyCoin();
        if (buyCoin > 0) {
            holder.coin_layout.setVisibility(View.VISIBLE);
            holder.tvCoinCount.setText("x " + buyCoin);
        } else {
            holder.coin_layout.setVisibility(View.GONE);
        }
        int buyComment = order.getBuyComment();
        if (buyComment > 0) {
            holder.comment_layout.setVisibility(View.VISIBLE);
            holder.tvCommentCount.setText("x " + buyComment);
        } else {
            holder.comment_layout.setVisibility(View.GONE);
        }
        // Glide shows the placeholder while loading and the same image if the cover fails to load.
        Glide.with(context).load(order.getCover())
                .placeholder(R.mipmap.ch)
                .error(R.mipmap.ch)
                .into(holder.ivPostPicture);
        // Known status values are replaced with localized text and any other value stays as raw
        // text; a null status throws NullPointerException at the switch.
        holder.tvState.setText(order.getOrderStatus());
        switch (order.getOrderStatus()) {
            case "failure":
                holder.tvState.setText(context.getString(R.string.mh));
                break;
            case "pending":
                holder.tvState.setText(context.getString(R.string.mf));
                break;
            case "finished":
                holder.tvState.setText(context.getString(R.string.me));
                break;
            case "processing":
                holder.tvState.setText(context.getString(R.string.mg));
                break;
        }
        // A null or empty link hides the link text; otherwise a long press copies the link to the
        // clipboard.
        String link = order.getLink();
        if (link == null || link.isEmpty()) {
            holder.tvLink.setVisibility(View.GONE);
        } else {
            holder.tvLink.setVisibility(View.VISIBLE);
            holder.tvLink.setText(link);
            holder.tvLink.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Clipboard failures are caught and printed, and the toast appears only when
                    // the copy completed. Returning false leaves the long press unconsumed.
                    try {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", link);
                        clipboard.setPrimaryClip(clipData);
                        ToastUtils.show("Copy succeeded");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        }
        // As in the rebuy handler, the captured position is the one at bind time.
        holder.customService.setOnClickListener(v -> onCustomServiceClick(order, position, v));
        // Rebuy is shown only when the order has a non-empty buy-again URL, and only then does it
        // get a click listener.
        if (order.getBuyAgainActionUrl() == null || "".equals(order.getBuyAgainActionUrl())) {
            holder.reBuy.setVisibility(View.GONE);
        } else {
            holder.reBuy.setVisibility(View.VISIBLE);
            holder.reBuy.setOnClickListener(v -> onReBuyClick(order, position, v));
        }
        // Date takes payTime as milliseconds since the epoch before TimeFormatter formats it.
        holder.tvTime.setText(TimeFormatter.formatDate(new Date(order.getPayTime())));
    }

    @Override
    public int getItemCount() {
        return this.orders == null ? 0 : this.orders.size();
    }

    static class OrderHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.agd)
        TextView tvLink;
        @BindView(R.id.k3)
        ImageView customService;
        @BindView(R.id.ux)
        CircleImageView ivPostPicture;
        @BindView(R.id.aga)
        TextView tvFollowerCount;
        @BindView(R.id.po)
        LinearLayout follow_layout;
        @BindView(R.id.agc)
        TextView tvLikeCount;
        @BindView(R.id.y6)
        LinearLayout like_layout;
        @BindView(R.id.agi)
        TextView tvViewCount;
        @BindView(R.id.akm)
        LinearLayout view_layout;
        @BindView(R.id.ag8)
        TextView tvCoinCount;
        @BindView(R.id.ih)
        LinearLayout coin_layout;
        @BindView(R.id.ag9)
        TextView tvCommentCount;
        @BindView(R.id.it)
        LinearLayout comment_layout;
        @BindView(R.id.agf)
        TextView tvState;
        @BindView(R.id.ag_)
        TextView tvCost;
        @BindView(R.id.a7y)
        TextView reBuy;
        @BindView(R.id.agg)
        TextView tvTime;

        public OrderHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @SensorsDataInstrumented
    private void onCustomServiceClick(NewOrder order, int position, View v) {
        if (actionListener != null) {
            actionListener.onCustomService(order, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The listener is optional, and the click is tracked either way.
     */
    @SensorsDataInstrumented
    private void onReBuyClick(NewOrder order, int position, View v) {
        if (actionListener != null) {
            actionListener.onReBuy(order, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
