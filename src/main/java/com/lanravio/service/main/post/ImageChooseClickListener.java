/*
 * Starts the picking flow. A click opens an input dialog whose ImageSelectCallback carries this
 * listener, so the later steps reach the fragment, the waiting layout and the list view through
 * it.
 */
package com.lanravio.service.main.post;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.support2.DialogUtils;

class ImageChooseClickListener implements View.OnClickListener {
    final PostFragmentV6 fragment;
    final RelativeLayout layout;
    final RecyclerView recyclerView;
    ImageChooseClickListener(PostFragmentV6 fragment, RelativeLayout layout, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // 点击选取封面
        if (fragment.getContext() != null) {
            // Without a context no dialog opens, but the click is still tracked below.
            DialogUtils.showInputDialog(fragment.getContext(), new ImageSelectCallback(this));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
