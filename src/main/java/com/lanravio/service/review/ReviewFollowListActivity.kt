/*
 * Lists either the followers or the followings taken from the cached review config, chosen by the
 * title extra passed in the Intent. The list is filled once in onCreate. An empty list shows the
 * empty layout instead of the RecyclerView. Colors follow AppConfigCache.hasMore, dark when set
 * and light otherwise. Each resume reports a page-show event tagged review_list_page.
 */
package com.lanravio.service.review

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanravio.service.R as ServiceR
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.bean.reponse.ReviewFollow
import com.tikbooster.fans.follower.like.app.R
import com.lanravio.service.AppConfigCache
import followlist.ReviewFollowAdapter
import app.support.CountryUtils
import app.support.DeviceUtils
import app.support.AppContextHolder
import org.json.JSONObject
import app.tracking.EventTracker

class ReviewFollowListActivity: BaseActivity() {
    /**
     * Created only when there is something to show, so it stays null for an empty list.
     */
    private var adapter: ReviewFollowAdapter? = null

    /**
     * Filled only in onCreate from the cached config and never refreshed afterwards.
     */
    private val follows = ArrayList<ReviewFollow>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a9)
        // Must come after setContentView, since it looks up views in the inflated layout.
        applyThemeColors()

        intent?.extras?.apply {
            val title = getString("title")
            findViewById<TextView>(ServiceR.id.tv_title)?.setText(title)

            // Title matching is exact and case-sensitive. Any other title, or a missing extras
            // bundle, leaves follows empty, and so does a null reviewConfig, analysePage or list.
            if (title == "Followers") {
                AppConfigCache.instance.reviewConfig?.analysePage?.followList?.let {
                    follows.addAll(it)
                }
            } else if (title == "Followings") {
                AppConfigCache.instance.reviewConfig?.analysePage?.followingList?.let {
                    follows.addAll(it)
                }
            }
        }

        findViewById<ImageView>(ServiceR.id.btn_back)?.setOnClickListener(onBackClick())

        // The two views are toggled as a pair so exactly one of the list and the empty placeholder
        // is visible.
        if (follows.isEmpty()) {
            findViewById<RecyclerView>(ServiceR.id.rv_users)?.apply {
                visibility = View.GONE
            }
            findViewById<LinearLayout>(ServiceR.id.empty_layout)?.apply {
                visibility = View.VISIBLE
            }
        } else {
            findViewById<RecyclerView>(ServiceR.id.rv_users)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(ServiceR.id.empty_layout)?.apply {
                visibility = View.GONE
            }
            // The layout manager is set before the adapter, and items are handed over only after
            // the adapter is attached.
            adapter = ReviewFollowAdapter()

            findViewById<RecyclerView>(ServiceR.id.rv_users)?.apply {
                layoutManager = LinearLayoutManager(this@ReviewFollowListActivity)
            }
            findViewById<RecyclerView>(ServiceR.id.rv_users)?.apply {
                adapter = this@ReviewFollowListActivity.adapter
            }
            adapter?.setItems(follows)
        }

        // Called last, after all views and data are set up.
        disableSecureFlag()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun onBackClick() = View.OnClickListener {
        this.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        try{
            val params = JSONObject()
            // Failures building or sending the event are printed and swallowed, so they do not
            // interrupt the resume.
            params.put("country_zip_code",CountryUtils.getCountryZipCode(resources))
            params.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            params.put("page_url","review_list_page")
            EventTracker.instance.trackPageShow(params)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Both branches style the same five views. hasMore picks a dark palette (#2B3133 background,
     * white title) or a light one (white background, #373533 title). The status bar is transparent
     * in both, and only its first flag differs.
     */
    private fun applyThemeColors() {
        if(AppConfigCache.instance.hasMore){
            setStatusBarThemeWithColor(false,"#00000000")
            findViewById<LinearLayout>(ServiceR.id.main_layout)?.apply {
                setBackgroundColor(Color.parseColor("#2B3133"))
            }
            findViewById<ConstraintLayout>(ServiceR.id.top_layout)?.apply {
                setBackgroundColor(Color.parseColor("#2B3133"))
            }
            findViewById<TextView>(ServiceR.id.tv_title)?.apply {
                setTextColor(Color.parseColor("#FFFFFF"))
            }
            findViewById<ImageView>(ServiceR.id.btn_back)?.apply {
                setImageResource(R.drawable.n6)
            }
            // The dark variant gives the list a drawable background, while the light one uses
            // plain white.
            findViewById<RecyclerView>(ServiceR.id.rv_users)?.apply {
                setBackgroundResource(R.drawable.io)
            }
        }else{
            setStatusBarThemeWithColor(true,"#00000000")
            findViewById<LinearLayout>(ServiceR.id.main_layout)?.apply {
                setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            findViewById<ConstraintLayout>(ServiceR.id.top_layout)?.apply {
                setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            findViewById<TextView>(ServiceR.id.tv_title)?.apply {
                setTextColor(Color.parseColor("#373533"))
            }
            findViewById<ImageView>(ServiceR.id.btn_back)?.apply {
                setImageResource(R.drawable.lh)
            }
            findViewById<RecyclerView>(ServiceR.id.rv_users)?.apply {
                setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
    }
}
