// Stand-in for Kotlin Android Extensions: the synthetic views of layout de that AccountFragment reads.
@file:Suppress("HasPlatformType")

package kotlinx.android.synthetic.main.de

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.flyco.tablayout.SegmentTabLayout
import com.lanravio.service.widget.NumberAnimTextView
import com.tikbooster.fans.follower.like.app.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.tabLayout get() = SyntheticViews.find<SegmentTabLayout>(this, R.id.tabLayout)
val Fragment.store_vp get() = SyntheticViews.find<ViewPager>(this, R.id.store_vp)
val Fragment.rv_tasks get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_tasks)
val Fragment.user_icon get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.user_icon)
val Fragment.operate_account get() = SyntheticViews.find<TextView>(this, R.id.operate_account)
val Fragment.tv_coin_num get() = SyntheticViews.find<NumberAnimTextView>(this, R.id.tv_coin_num)
val Fragment.coin_animation get() = SyntheticViews.find<LottieAnimationView>(this, R.id.coin_animation)
val Fragment.tv_added_coin get() = SyntheticViews.find<TextView>(this, R.id.tv_added_coin)
val Fragment.followers_num get() = SyntheticViews.find<NumberAnimTextView>(this, R.id.followers_num)
val Fragment.followers_up_tv get() = SyntheticViews.find<TextView>(this, R.id.followers_up_tv)
val Fragment.hearts_num get() = SyntheticViews.find<NumberAnimTextView>(this, R.id.hearts_num)
val Fragment.heart_up_tv get() = SyntheticViews.find<TextView>(this, R.id.heart_up_tv)
val Fragment.followers_layout get() = SyntheticViews.find<LinearLayout>(this, R.id.followers_layout)
val Fragment.hearts_layout get() = SyntheticViews.find<LinearLayout>(this, R.id.hearts_layout)
val Fragment.video_layout get() = SyntheticViews.find<LinearLayout>(this, R.id.video_layout)
val Fragment.vip_level get() = SyntheticViews.find<TextView>(this, R.id.vip_level)
val Fragment.vip_layout get() = SyntheticViews.find<LinearLayout>(this, R.id.vip_layout)
val Fragment.ll_coin_wrapper get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_coin_wrapper)
val Fragment.user_name get() = SyntheticViews.find<TextView>(this, R.id.user_name)
val Fragment.name_layout get() = SyntheticViews.find<LinearLayout>(this, R.id.name_layout)
val Fragment.video_num get() = SyntheticViews.find<TextView>(this, R.id.video_num)
val Fragment.label_heart get() = SyntheticViews.find<TextView>(this, R.id.label_heart)
