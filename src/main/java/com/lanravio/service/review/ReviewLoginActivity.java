package com.lanravio.service.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import io.reactivex.disposables.Disposable;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.service.AppConfigCache;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.entity.review.ReviewConfigBean;
import com.tikbooster.fans.follower.like.app.R;

/**
 * The account analysis login: a username is entered, its analysis settings are loaded into
 * AppConfigCache.reviewConfig and the analysis home opens; enterLater leaves without them.
 */
public class ReviewLoginActivity extends BaseActivity {
    EditText mUserName;
    FrameLayout loadingLayout;
    View loadingCommonLayout;
    TextView free_label;
    TextView label;
    ImageView guide_pic;
    TextView get_start;
    ImageView close_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_login);
        ButterKnife.bind(this);
    }

    void getStart() {
        String username = mUserName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, R.string.review_username_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        RepositoryNewNew.getInstacne().getReviewSettingsnew(new Observer<BaseBean<ReviewConfigBean>>() {
            @Override
            public void OnSuccess(BaseBean<ReviewConfigBean> bean) {
                loadingLayout.setVisibility(View.GONE);
                AppConfigCache.Companion.getInstance().setReviewConfig(bean.getData());
                AppConfigCache.Companion.getInstance().setHasMore(true);
                startActivity(new Intent(ReviewLoginActivity.this, ReviewHomeActivity.class));
                finish();
            }

            @Override
            public void OnFail(String s) {
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(ReviewLoginActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        }, username);
    }

    void enterLater() {
        AppConfigCache.Companion.getInstance().setHasMore(false);
        finish();
    }
}
