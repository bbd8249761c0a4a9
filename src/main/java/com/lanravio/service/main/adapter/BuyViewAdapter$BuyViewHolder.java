/*
 * Minimal RecyclerView holder that only wraps the item view and declares no fields of its own.
 */
package com.lanravio.service.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class BuyViewAdapter$BuyViewHolder extends RecyclerView.ViewHolder {
    protected BuyViewAdapter$BuyViewHolder(View itemView) {
        super(itemView);
    }
}
