/*
 * Displays one help-centre answer, chosen by the num extra, under the title extra. onCreate
 * decides which of the content text, the two answer layouts and the email layout are visible.
 * Three buttons each post a ChangePageEvent to the default EventBus and then finish;
 * HelpCenterActivity, still subscribed while this screen covers it, closes when it receives the
 * event.
 */
package com.lanravio.service.main.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.entity.ChangePageEvent;
import com.tikbooster.fans.follower.like.app.R;

public class QAActivity extends BaseActivity {
    @BindView(R.id.v0)
    ImageView backIv;
    @BindView(R.id.air)
    TextView mainTitle;
    @BindView(R.id.dm)
    ConstraintLayout ans2Layout;
    @BindView(R.id.dj)
    ConstraintLayout ans1Layout;
    @BindView(R.id.a3u)
    TextView num;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.hw)
    ConstraintLayout titleLayout;
    @BindView(R.id.m6)
    LinearLayout emailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        ButterKnife.bind(this);
        title.setText(getIntent().getStringExtra("title"));
        // getExtras() is read without a null check, so the activity expects to be started with
        // extras; num is compared as text, such as "5".
        String numStr=getIntent().getExtras().getString("num");
        num.setText(numStr);
        // "1" and "2" show dedicated answer layouts. "3" and "4" fill content from fixed strings.
        // Any other value shows the answer that the help centre passes as "content".
        if("1".equals(numStr)){
            content.setVisibility(View.GONE);
            ans1Layout.setVisibility(View.VISIBLE);
            ans2Layout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
        }else if("2".equals(numStr)){
            content.setVisibility(View.GONE);
            ans1Layout.setVisibility(View.GONE);
            ans2Layout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        }else if("4".equals(numStr)){
            content.setVisibility(View.VISIBLE);
            // For num 4 the passed content is ignored in favour of a fixed string.
            content.setText(getString(R.string.q3));
            ans1Layout.setVisibility(View.GONE);
            ans2Layout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
        }else if("3".equals(numStr)){
            content.setVisibility(View.VISIBLE);
            // The q2 string is formatted with the app name as its argument.
            content.setText(getString(R.string.q2, getString(R.string.app_name)));
            ans1Layout.setVisibility(View.GONE);
            ans2Layout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
        }else{
            content.setVisibility(View.VISIBLE);
            // Only this branch reads the content extra.
            content.setText(getIntent().getStringExtra("content"));
            ans1Layout.setVisibility(View.GONE);
            ans2Layout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.v0)
    public void onViewClicked() {
        // Closes only this screen; no event is posted, so the help centre stays open.
        finish();
    }

    @OnClick({R.id.i0, R.id.i1, R.id.i2, R.id.email_layout, R.id.to_email})
    public void onViewClicked(View view) {
        // email_layout and to_email have no case and fall to default, so clicks on them do
        // nothing.
        switch (view.getId()) {
            case R.id.i0:
                // Posting before finish lets the help centre close in the same step; the first
                // value is 1, 0 or 2 depending on the button, and the second is always 0.
                EventBus.getDefault().post(new ChangePageEvent(1,0));
                finish();
                break;
            case R.id.i1:
                EventBus.getDefault().post(new ChangePageEvent(0,0));
                finish();
                break;
            case R.id.i2:
                EventBus.getDefault().post(new ChangePageEvent(2,0));
                finish();
                break;
            default:
        }
    }
}
