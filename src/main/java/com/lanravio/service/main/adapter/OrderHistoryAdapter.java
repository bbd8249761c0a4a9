/*
 * Shows a list of Order items in a RecyclerView, one row per order with its price, follower and
 * like counts, status text and post picture. onCreateViewHolder inflates the row and the holder
 * binds its views. onBindViewHolder then fills every field from the order at that position. The
 * only outward action is the custom-service click, which goes to an optional listener set through
 * setCustomServiceListener; both row clicks are reported to Sensors Data tracking.
 */
package com.lanravio.service.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravio.service.data.bean.reponse.Order;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tikbooster.fans.follower.like.app.R;

import java.util.List;

import app.support2.SpUtils;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryHolder> {

    /**
     * May be null; getItemCount then reports zero, so no row is bound.
     */
    private List<Order> orders;
    private Context context;
    private OnCustomServiceListener customServiceListener;

    public interface OnCustomServiceListener {
        void onCustomService(Order order, int position);
    }

    public OrderHistoryAdapter(Context context, List<Order> orders) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public OrderHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHistoryAdapter.OrderHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ez, parent, false));
    }

    /**
     * Stores the caller's list reference rather than copying it, then redraws every row.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final OrderHistoryHolder holder, final int position) {
        final Order order = this.orders.get(position);
        holder.tvCost.setText(order.viewOffer.iap);
        holder.tvFollowerCount.setText(order.viewOffer.follow + "");
        holder.tvLikeCount.setText(order.viewOffer.like + "");

        // The picture source falls back in order: first the media picture URL, then the locally
        // stored user icon read through SpUtils, then the bundled placeholder image.
        String picture = order.media.getPicture();
        if (!TextUtils.isEmpty(picture)) {
            holder.ivPostPicture.setImageURI(Uri.parse(picture));
        } else if (!TextUtils.isEmpty(SpUtils.getString(context, "SP_USER_LOCAL_ICON", ""))) {
            holder.ivPostPicture.setImageURI(SpUtils.getString(context, "SP_USER_LOCAL_ICON", ""));
        } else {
            holder.ivPostPicture.setImageResource(R.mipmap.ch);
        }
        // The raw status is shown first and is replaced with a localized string for the four known
        // values; any other status keeps its raw text. The status must be non-null, since a switch
        // on a null String throws NullPointerException.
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
        // An offer id containing "like", such as "like_50", shows the like row with a circular
        // picture; any other id shows the follower row with a square picture. Both branches set
        // visibility and rounding because a recycled holder keeps the previous row's state.
        if (order.viewOffer.offer_id.contains("like")) {
            holder.like_layout.setVisibility(View.VISIBLE);
            holder.follow_layout.setVisibility(View.GONE);
            RoundingParams params = new RoundingParams();
            params.setRoundAsCircle(true);
            holder.ivPostPicture.getHierarchy().setRoundingParams(params);
        } else {
            holder.like_layout.setVisibility(View.GONE);
            holder.follow_layout.setVisibility(View.VISIBLE);
            RoundingParams params = new RoundingParams();
            params.setRoundAsCircle(false);
            holder.ivPostPicture.getHierarchy().setRoundingParams(params);
        }
        // The lambda captures the order and position at bind time, so the position passed on can
        // be stale if items move without a rebind.
        holder.customService.setOnClickListener(v -> onCustomServiceClick(order, position, v));
        // Rebuy only records the click for tracking and calls no listener.
        holder.reBuy.setOnClickListener(v -> onReBuyClick(v));
    }

    @Override
    public int getItemCount() {
        return this.orders == null ? 0 : this.orders.size();
    }

    static class OrderHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ux)
        SimpleDraweeView ivPostPicture;
        @BindView(R.id.agc)
        TextView tvLikeCount;
        @BindView(R.id.aga)
        TextView tvFollowerCount;
        @BindView(R.id.agf)
        TextView tvState;
        @BindView(R.id.ag_)
        TextView tvCost;
        @BindView(R.id.po)
        LinearLayout follow_layout;
        @BindView(R.id.y6)
        LinearLayout like_layout;
        @BindView(R.id.k3)
        TextView customService;
        @BindView(R.id.a7y)
        TextView reBuy;

        public OrderHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @SensorsDataInstrumented
    private void onCustomServiceClick(Order order, int position, View v) {
        if (customServiceListener != null) {
            customServiceListener.onCustomService(order, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onReBuyClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCustomServiceListener(OnCustomServiceListener customServiceListener) {
        this.customServiceListener = customServiceListener;
    }
}
