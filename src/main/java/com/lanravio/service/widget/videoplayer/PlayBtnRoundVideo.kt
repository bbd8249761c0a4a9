/*
 * Customizes a StandardGSYVideoPlayer with rounded-corner clipping read from the RoundVideoView
 * style attributes, a cover image loaded with Glide, a start button image chosen by state, and an
 * extra click area that forwards taps to f1. The state hooks set child visibilities through z0,
 * and several also drive h1 through its j() or k() methods when it is an ENDownloadView. e0 and s0
 * call u1 after their visibility changes, and u1 swaps the start button drawable by the value of
 * C. loadImage records the cover URL and resource ids, and k1 uses them to load the same cover
 * into the player it creates.
 */
package com.lanravio.service.widget.videoplayer

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.lanravio.service.R.styleable
import com.lanravio.service.widget.singleClick
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tikbooster.fans.follower.like.app.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import moe.codeest.enviews.ENDownloadView

class PlayBtnRoundVideo(
    context: Context?, attrs: AttributeSet?
) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Corner radius in pixels; the clipping outline is installed only if this is positive when
     * init runs.
     */
    private var radius = 0
    /**
     * Pixels left out of the bottom of the rounded outline.
     */
    private var bottomInset = 0

    init {
        // 读取圆角半径和底部留白,按此裁剪播放画面
        val ta = context?.obtainStyledAttributes(attrs, styleable.RoundVideoView, 0, 0)
        // Index 1 of RoundVideoView supplies the radius and index 0 the bottom inset, both
        // defaulting to 0 pixels.
        radius = ta?.getDimensionPixelSize(1, 0)!!
        bottomInset = ta?.getDimensionPixelSize(0, 0)!!
        // The TypedArray is recycled once both values are read, as Android requires.
        ta!!.recycle()

        if (radius > 0) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // If renderProxy or its d() result is null, the method returns before any
                    // rounded rect is set.
                    val rootView = renderProxy?.d() ?: return
                    // Example: a 1080x700 view with bottomInset 40 gets a 1080x660 rounded rect,
                    // so the lowest 40 pixels fall outside the outline.
                    outline.setRoundRect(Rect(0, 0, view.measuredWidth, (view.measuredHeight - bottomInset)),
                            radius.toFloat()
                        )
                    // The view returned by renderProxy.d() is clipped to the outline as well, not
                    // only the player itself.
                    rootView.clipToOutline = true
                }
            }
            clipToOutline = true
        }
    }

    private var pageName: String? = null
    var mCoverImage: ImageView? = null
    var mCoverOriginUrl: String? = null
    private var parameter: String? = null

    internal var mDefaultRes = 0
    private var errorRes = 0

    private var clickLayout: RelativeLayout? = null

    protected var byStartedClick = false

    override fun getLayoutId(): Int {
        return R.layout.h4
    }

    val currentPlayUrl: String
        get() = q0

    fun getRadius(): Int {
        return radius
    }

    /**
     * invalidateOutline rebuilds the outline with the new radius; this only has an effect if init
     * installed the provider.
     */
    fun setRadius(radius: Int) {
        this.radius = radius
        invalidateOutline()
    }

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun setParameter(parameter: String) {
        this.parameter = parameter
    }

    /**
     * Any Exception from super.E0() is printed and swallowed.
     */
    override fun E0() {
        try {
            super.E0()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected override fun M() {
        super.M()
    }

    /**
     * After super.b0(), f1 is set INVISIBLE and then VISIBLE, so it ends visible, and r1 is shown.
     */
    protected override fun b0() {
        super.b0()
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
        z0(r1, View.VISIBLE)
        z0(f1, View.VISIBLE)
        z0(h1, View.INVISIBLE)
        // h1 is hidden, and j() is also called when h1 is an ENDownloadView; c0, d0 and e0 repeat
        // this step.
        if (h1 is ENDownloadView) {
            (h1 as ENDownloadView).j()
        }
    }

    protected override fun c0() {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
        z0(h1, View.INVISIBLE)
        if (h1 is ENDownloadView) {
            (h1 as ENDownloadView).j()
        }
    }

    /**
     * Unlike the other hooks, d0 leaves s1 untouched and ends with f1 GONE.
     */
    protected override fun d0() {
        byStartedClick = false
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(p1, View.GONE)
        z0(f1, View.GONE)
        z0(h1, View.INVISIBLE)
        if (h1 is ENDownloadView) {
            (h1 as ENDownloadView).j()
        }
    }

    protected override fun e0() {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
        // f1 stays visible only when C is 5; any other value removes it from layout.
        if (C == 5) z0(f1, View.VISIBLE) else z0(
            f1, View.GONE
        )
        // u1 runs after the visibility changes, so the start button image follows the current C.
        u1()
        z0(h1, View.INVISIBLE)
        if (h1 is ENDownloadView) {
            (h1 as ENDownloadView).j()
        }
    }

    protected override fun f0() {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
        // h1 is shown, and k() is called on it only when its currentState is 0; h0 does the same.
        z0(h1, View.VISIBLE)
        if (h1 is ENDownloadView) {
            if ((h1 as ENDownloadView).currentState == 0) {
                (h1 as ENDownloadView).k()
            }
        }
    }

    protected override fun g0() {
        super.g0()
        z0(p1, View.GONE)
        z0(s1, View.GONE)
        // When byStartedClick is true, q1 and f1 keep the visibility super.g0() set.
        if (!byStartedClick) {
            z0(q1, View.INVISIBLE)
            z0(f1, View.INVISIBLE)
        }
    }

    protected override fun h0() {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
        z0(p1, View.GONE)
        z0(h1, View.VISIBLE)
        if (h1 is ENDownloadView) {
            if ((h1 as ENDownloadView).currentState == 0) {
                (h1 as ENDownloadView).k()
            }
        }
    }

    protected override fun s0(event: MotionEvent?) {
        z0(q1, View.INVISIBLE)
        z0(i1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(p1, View.GONE)
        if (C == 5) z0(f1, View.VISIBLE) else z0(
            f1, View.GONE
        )
        u1()
    }

    protected override fun u1() {
        super.u1()
        // Nothing changes unless startButton is an ImageView; C equal to 2 clears the drawable, 7
        // uses xk, and any other value uses ll.
        if (startButton != null && startButton is ImageView) {
            val imageView = startButton as ImageView
            if (C == 2) {
                imageView.setImageDrawable(null)
            } else if (C == 7) {
                imageView.setImageResource(R.drawable.xk)
            } else {
                imageView.setImageResource(R.drawable.ll)
            }
        }
    }

    fun loadImage(url: String, defaultRes: Int, errorRes: Int) {
        mCoverOriginUrl = url
        this.mDefaultRes = defaultRes
        this.errorRes = errorRes
        // frameOf(1000000L) requests the frame at one second, in microseconds, when the URL is a
        // video.
        val options =
            RequestOptions.frameOf(1000000L).centerCrop().error(errorRes)
                .placeholder(defaultRes)
        // Needs mCoverImage, which z() assigns, or the !! throws.
        Glide.with(context).applyDefaultRequestOptions(options).load(url).transition(
            DrawableTransitionOptions.withCrossFade()
        ).into(mCoverImage!!)
        // d0 runs right after the request is issued and resets byStartedClick.
        d0()
    }

    fun startPlayback() { // 如果不做加载,直接手动播放视频
        M()
    }

    fun togglePlay() {
        // C equal to 5 calls the base m(); any other value calls M() through startPlayback.
        if (C == 5) {
            super.m()
        } else {
            startPlayback()
        }
    }

    /**
     * Empty body drops the base handling of this touch event.
     */
    protected override fun H0(e: MotionEvent) {}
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
    }

    override fun U() {
        // T is cleared before super.U() runs.
        T = false
        super.U()
        z0(q1, View.INVISIBLE)
        z0(f1, View.INVISIBLE)
        z0(s1, View.GONE)
    }

    override fun L(url_select_mode: Boolean) {
        super.L(url_select_mode)
    }

    override fun b() {
        super.b()
    }

    /**
     * Passes every request straight to super, so here r1 can be hidden through z0, unlike in
     * NoLoadVideo.
     */
    protected override fun z0(view: View?, visibility: Int) {
        super.z0(view, visibility)
    }

    override fun k1(
        context: Context, activity: Boolean, fullscreen_player: Boolean
    ): GSYBaseVideoPlayer {
        // The cast requires super.k1 to return this class, and mCoverOriginUrl must have been set
        // by loadImage or the !! throws.
        val player = super.k1(context, activity, fullscreen_player) as PlayBtnRoundVideo
        player.loadImage(
            mCoverOriginUrl!!, mDefaultRes, errorRes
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
        // findViewById returns null if R.id.acg is absent; the safe calls then skip both the
        // forwarding and setClickEnabled for it.
        clickLayout = findViewById(R.id.acg)
        // 点击该区域等同于点击 f1
        clickLayout?.singleClick {
            f1?.performClick()
        }
    }

    /**
     * Enables or disables the forwarding area and f1 together, so the two tap targets stay in
     * step.
     */
    fun setClickEnabled(enable: Boolean) {
        clickLayout?.isEnabled = enable
        f1?.isEnabled = enable
    }

    companion object {
        private val TAG = "PlayBtnRoundVideo"
    }
}
