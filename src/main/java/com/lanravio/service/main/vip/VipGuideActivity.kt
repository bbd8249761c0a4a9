/*
 * Shows a three-page VIP guide in a ViewPager with a page indicator, a back button that closes the
 * screen and a pay button that opens CoinBuyActivity. All of the wiring (pages, adapter,
 * listeners) is rebuilt in onResume rather than onCreate, so it runs again each time the activity
 * returns to the foreground.
 */
package com.lanravio.service.main.vip

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanravio.service.R as ServiceR
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.main.CoinBuyActivity
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType
import com.tikbooster.fans.follower.like.app.R
import vipguide.VipGuideFirstFragment
import vipguide.VipGuideSecondFragment
import vipguide.VipGuideThirdFragment

class VipGuideActivity : BaseActivity() {

    /**
     * Backing list the pager adapter reads by index, so its order is the page order.
     */
    val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ae)
        setStatusBarTheme(false)
    }

    override fun onResume() {
        super.onResume()
        // Cleared first because onResume repeats; without it the list would grow to 6, then 9
        // pages on later resumes.
        fragments.clear()
        fragments.add(VipGuideFirstFragment.instance)
        fragments.add(VipGuideSecondFragment.instance)
        fragments.add(VipGuideThirdFragment.instance)

        findViewById<PageIndicatorView>(ServiceR.id.page_indicator)?.apply {
            setAnimationType(AnimationType.THIN_WORM)
        }

        findViewById<ViewPager>(ServiceR.id.guide_vip)?.apply {
            // The second argument 1 is FragmentPagerAdapter's resume-only-current-fragment
            // behavior, so only the visible page reaches the resumed state.
            adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
                override fun getItem(i: Int): Fragment {
                    return fragments[i]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }
        }

        findViewById<ViewPager>(ServiceR.id.guide_vip)?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                // Keeps the indicator dot in step with the page the user has swiped to.
                override fun onPageSelected(position: Int) {
                    this@VipGuideActivity.findViewById<PageIndicatorView>(ServiceR.id.page_indicator)?.setSelected(position)
                }
            })
        }

        findViewById<ImageView>(ServiceR.id.back_btn)?.setOnClickListener(onBackClick())

        findViewById<TextView>(ServiceR.id.btn_pay)?.setOnClickListener(onPayClick())
    }

    private fun onBackClick() = View.OnClickListener {
        finish()
    }

    private fun onPayClick() = View.OnClickListener {
        // The pay button leaves the guide open underneath, unlike the back button, which finishes
        // it.
        openActivity(CoinBuyActivity::class.java)
    }
}
