package com.lanravio.service.review;

import com.lanravio.service.base.activity.BaseActivity;

/**
 * The review VIP screen, which sells its VIP through Play (issue 13 writes it). BaseActivity
 * names it to keep it on the system language.
 */
public class ReviewVipActivity extends BaseActivity {
}
