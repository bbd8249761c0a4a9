package com.lanravio.service.review;

import com.lanravio.service.base.activity.BaseActivity;

/**
 * The review VIP screen. BaseActivity names it to keep it on the system language; nothing in the
 * project opens it.
 */
public class ReviewVipActivity extends BaseActivity {
}
