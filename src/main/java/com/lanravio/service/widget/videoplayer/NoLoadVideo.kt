/*
 * Customizes a StandardGSYVideoPlayer so that its state hooks keep a fixed set of child views
 * hidden, shows a cover image loaded with Glide, and sizes itself to the video's aspect ratio.
 * Nearly every hook sets visibility through z0. The z0 override here refuses any request that
 * would hide r1, so r1 only goes invisible through direct writes such as the one in g(). loadImage
 * stores the cover URL and resource ids, and k1 reuses them to load the same cover into the player
 * it creates. togglePlay chooses between super.m() and M() by the value of C.
 */
package com.lanravio.service.widget.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import app.support.AppContextHolder
import app.support.ScreenUtils
import app.support2.EventLogger
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tikbooster.fans.follower.like.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * Takes only a non-null AttributeSet, so it can be inflated from XML but has no constructor that
 * takes a context alone.
 */
class NoLoadVideo(
    context: Context, attrs: AttributeSet
) : StandardGSYVideoPlayer(context, attrs) {

    private var pageName: String? = null
    var mCoverImage: ImageView? = null
    var mCoverOriginUrl: String? = null
    private var parameter: String? = null

    internal var mDefaultRes = 0
    private var errorRes = 0

    /**
     * Reset to false in d0; while it is true, g0 leaves q1 and f1 as super.g0() set them instead
     * of hiding them.
     */
    protected var byStartedClick = false

    override fun getLayoutId(): Int = R.layout.h4

    /**
     * Read-only view of the inherited q0, the same value that M() logs.
     */
    val currentPlayUrl: String
        get() = q0

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun setParameter(parameter: String) {
        this.parameter = parameter
    }

    /**
     * Logs q0 under the key "url" before delegating, so every start through startPlayback or
     * togglePlay's else branch records the URL being played.
     */
    protected override fun M() {
        EventLogger.log("url", "" + q0)
        super.M()
    }

    protected override fun b0() {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
    }

    protected override fun c0() {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
    }

    protected override fun d0() {
        EventLogger.log(TAG, "changeUiToNormal: ")
        byStartedClick = false
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(p1, View.GONE)
        z0(s1, View.GONE)
    }

    protected override fun e0() {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
        // f1 is set INVISIBLE and then GONE, so it ends GONE and takes no layout space.
        z0(f1, View.GONE)
    }

    protected override fun f0() {
        EventLogger.log(TAG, "changeUiToNormal: ")
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
    }

    protected override fun g0() {
        EventLogger.log(TAG, "changeUiToNormal: ")
        super.g0()
        z0(p1, View.GONE)
        z0(s1, View.GONE)
        // When byStartedClick is true, q1 and f1 keep whatever visibility super.g0() gave them.
        if (!byStartedClick) {
            z0(q1, View.INVISIBLE)
            z0(f1, View.INVISIBLE)
        }
    }

    protected override fun h0() {
        EventLogger.log(TAG, "changeUiToNormal: ")
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
    }

    fun loadImage(url: String, defaultRes: Int, errorRes: Int) {
        // Keeps the URL and resource ids so k1 can load the same cover into the player it builds.
        mCoverOriginUrl = url
        this.mDefaultRes = defaultRes
        this.errorRes = errorRes
        // frameOf takes microseconds, so 1000000L asks Glide for the frame at one second when the
        // URL is a video; errorRes shows on failure and defaultRes while loading.
        val options = RequestOptions.frameOf(1000000L).centerCrop().error(errorRes)
            .placeholder(defaultRes)
        // mCoverImage is assigned in z(), so this needs z() to have run first or the !! throws.
        Glide.with(context).applyDefaultRequestOptions(options).load(url).transition(
            DrawableTransitionOptions.withCrossFade()
        ).into(mCoverImage!!)
        // d0 runs as soon as the request is issued, so byStartedClick is reset and the views are
        // hidden while Glide loads asynchronously.
        d0()
    }

    fun startPlayback() {
        // 如果不做加载,直接手动播放视频
        M()
    }

    fun togglePlay() {
        // When C equals 5 the base m() is called directly; any other value goes through
        // startPlayback, which calls M().
        if (C == 5) {
            super.m()
        } else {
            startPlayback()
        }
    }

    protected override fun s0(event: MotionEvent?) {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(p1, View.GONE)
        z0(f1, View.GONE)
    }

    /**
     * Empty body: the base handling of this touch event is dropped.
     */
    protected override fun H0(e: MotionEvent) {
    }

    protected override fun m0() {
        super.m0()
        z0(s1, View.GONE)
    }

    protected override fun m1() {
        super.m1()
    }

    protected override fun n1() {
        super.n1()
    }

    protected override fun o1() {
        super.o1()
    }

    protected override fun p1() {
        super.p1()
    }

    protected override fun q1() {
        super.q1()
    }

    protected override fun l1() {
        super.l1()
    }

    override fun g(surface: Surface?) {
        super.g(surface)
        // After super gets the surface, r1 is hidden by a direct visibility write, which is the
        // one path that bypasses the z0 filter.
        if (r1 != null) {
            if (r1.visibility == View.VISIBLE) {
                r1.visibility = View.INVISIBLE
            }
        }
    }

    override fun U() {
        EventLogger.log(TAG, "changeUiToNormal: ")
        // T is cleared before super.U() runs, so the base method sees it as false.
        T = false
        super.U()
        z0(q1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
    }

    override fun L(url_select_mode: Boolean) {
        EventLogger.log(TAG, "onVideoResume: ")
        super.L(url_select_mode)
    }

    override fun b() {
        EventLogger.log(TAG, "onVideoPause: ")
        super.b()
    }

    override fun n() {
        super.n()
        // 按视频宽高比让播放器铺满屏幕宽度
        if (currentVideoWidth > 0 && currentVideoHeight > 0) {
            val videoRatio: Float
            videoRatio = if (currentVideoWidth > 0 && currentVideoHeight > 0) {
                currentVideoWidth.toFloat() / currentVideoHeight
            } else {
                16.0f / 9
            }

            val screenWidth = ScreenUtils.getScreenWidth(AppContextHolder.appContext)
            var videoHeight = (screenWidth / videoRatio).toInt()
            // 全屏不能超过屏幕
            if (videoHeight > ScreenUtils.getScreenHeight(AppContextHolder.appContext)) {
                videoHeight = ScreenUtils.getScreenHeight(
                    AppContextHolder.appContext
                )
            }
            val videoWidth = ScreenUtils.getScreenWidth(AppContextHolder.appContext)
            val lp = layoutParams
            if (lp != null) {
                lp.width = videoWidth
            }
            if (lp != null) {
                lp.height = videoHeight
            }
            layoutParams = lp
        }
    }

    /**
     * Any view other than r1, or r1 with View.VISIBLE, goes to super; any other request for r1 is
     * silently dropped.
     */
    protected override fun z0(view: View?, visibility: Int) {
        // r1 只允许被设为可见
        if (view === r1 && visibility != View.VISIBLE) {

        } else super.z0(view, visibility)
    }

    /**
     * The cast requires super.k1 to build an instance of this class, and an earlier loadImage call
     * must have set mCoverOriginUrl or the !! throws.
     */
    override fun k1(context: Context, self_warp: Boolean, full_action_banner: Boolean): GSYBaseVideoPlayer {
        val player = super.k1(context, self_warp, full_action_banner) as NoLoadVideo
        player.loadImage(
            mCoverOriginUrl!!,
            mDefaultRes,
            errorRes
        )
        return player
    }

    protected override fun z(context: Context) {
        super.z(context)
        mCoverImage = findViewById<View>(R.id.ady) as ImageView
        g1 = mCoverImage
        // r1 is shown directly at setup only when C is -1, 0 or 7.
        if (r1 != null && (C == -1 || C == 0 || C == 7)) {
            r1.visibility = View.VISIBLE
        }
    }

    /**
     * Any Exception from super.E0() is printed and swallowed, so callers never see it.
     */
    override fun E0() {
        try {
            super.E0()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val TAG = "NOLoadVideo"
    }
}
