/*
 * Shows one offer on a PurchaseFragment page. It inflates its layout, binds the views, reads the
 * stored offer list and fills two labels with that offer's follow count.
 */
package com.lanravio.service.main.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.service.data.bean.reponse.ViewOffer;
import com.tikbooster.fans.follower.like.app.R;

import java.util.List;

import app.purchase.PurchaseFragment;
import app.support2.SpUtils;

public class PopSubFragment4 extends PurchaseFragment {
    private ViewOffer viewOffer;
    @BindView(R.id.ace)
    ImageView superImg;
    @BindView(R.id.o6)
    ImageView fIcon;
    @BindView(com.youth.banner.R.id.center)
    RelativeLayout center;
    @BindView(butterknife.R.id.line1)
    TextView line1;
    @BindView(R.id.ym)
    TextView line2;
    @BindView(butterknife.R.id.line3)
    TextView line3;
    @BindView(R.id.yp)
    TextView line4;
    @BindView(R.id.gd)
    TextView buyTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.j7, container, false);
        ButterKnife.bind(this, inflate);
        List<ViewOffer> viewOffers = SpUtils.getList(getContext(),"cashOffers", ViewOffer.class);
        // Takes the fourth stored offer (index 3), so the list stored under cashOffers must hold
        // at least four entries or get throws.
        viewOffer = viewOffers.get(3);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels are filled here, after onCreateView has bound them and read the offer. A null
        // slot leaves the layout text as it is. For example, follow 500 gives "500 followers" and
        // "Get at least 500 followers".
        if (viewOffer != null) {
            buyTip.setText(viewOffer.follow + " followers");
            line4.setText("Get at least " + viewOffer.follow + " followers");
        }
    }

}
