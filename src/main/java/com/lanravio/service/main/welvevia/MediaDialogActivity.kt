/*
 * Shows one post, an image or a video, passed in through the intent, and covers it with a blurred
 * lock overlay and a coin unlock button while it is locked. onCreate reads the post, anchorId and
 * avatar extras, registers with EventBus and calls loadMedia, which picks a branch by post type
 * and by lockTime. The unlock button posts AllPostUnlockEvent, and a matching
 * AllPostUnlockSuccessEvent sets lockTime to -1 and runs loadMedia again. For videos, the player's
 * progress listener locks playback once lockTime seconds have played, and onPrepared sizes the
 * player and fades it in. The locked, liveEntered and playRetryCount flags are shared between
 * these callbacks, and every view is reached through findViewCached.
 */
package com.lanravio.service.main.welvevia

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.Disposable
import com.bumptech.glide.Glide
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.welvevia.PostItem
import com.lanravio.service.entity.event.AllPostUnlockEvent
import com.lanravio.service.entity.event.AllPostUnlockSuccessEvent
import com.lanravio.service.widget.CropOffsetTransformation
import com.lanravio.service.widget.singleClick
import com.lanravio.service.widget.videoplayer.PlayBtnRoundVideo
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tikbooster.fans.follower.like.app.R as AppR
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.support.ScreenUtils
import app.support.ToastUtils
import com.bumptech.glide.request.RequestOptions
import app.support.AppContextHolder
import m4.EnterSource
import m4.PostType
import org.greenrobot.eventbus.ThreadMode
import app.support2.ThreadUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.bumptech.glide.load.MultiTransformation
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MediaDialogActivity : BaseActivity() {

    companion object Companion {
        private const val ENABLED = true
        private const val FADE_DURATION_MS = 300
        private const val RETRY_DELAY_MS = 3000
    }

    private val TAG = "MediaDialogActivity"
    /**
     * Used for every locked preview: it blurs with radius 25 at sampling 4, then center-crops,
     * then rounds all corners by 15 dp, so hidden content is only ever shown blurred.
     */
    private val bitmapTransform: MultiTransformation<Bitmap> = MultiTransformation(
        BlurTransformation(
            25,
            4
        ), CenterCrop(), RoundedCornersTransformation(
            ScreenUtils.dp2px(15f), 0,
            RoundedCornersTransformation.CornerType.ALL
        )
    )
    private var post: PostItem? = null
    /**
     * Stays null when the intent has no extras; when extras exist but lack the key, Bundle.getInt
     * gives 0.
     */
    private var anchorId: Int? = null
    /**
     * Set once a video's lock overlay is shown; onResume reads it so a locked video is not resumed
     * behind the overlay.
     */
    private var locked = false
    /**
     * Counts restarts made by onPlayError and is never reset.
     */
    private var playRetryCount : Int = 0
    /**
     * Makes the progress listener call enterLiveRoom at most once per activity.
     */
    private var liveEntered = false
    /**
     * Only used as the blurred backdrop for a video whose lockTime is exactly 0.
     */
    private var avatarUrl: String? = null

    //cache
    private val viewCache = mutableMapOf<Int, View?>()

    override fun finish() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.aj)
        supportActionBar?.hide()

        // Posted before the intent is checked, so subscribers receive it even when the activity
        // then closes on bad data.
        EventBus.getDefault().post("OPEN_DETAIL_MEDIA_EVENT")

        // The as? cast turns a missing or wrongly typed extra into null, which leads to the toast
        // and finish below.
        post = intent.getSerializableExtra("data") as? PostItem
        anchorId = intent?.extras?.getInt("anchorId")
        avatarUrl = intent?.extras?.getString("avatar")
        if (post == null) {
            ToastUtils.show("wrong data")
            finish()
            // Returning here keeps the activity from registering with EventBus or loading media
            // for a post it does not have.
            return
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        loadMedia()
        findViewCached<TextView>(R.id.unlock_button)?.singleClick {
            // A missing anchorId is sent as 0; the reply arrives in unlockSuccessEvent.
            EventBus.getDefault().post(AllPostUnlockEvent("EVENT_ALL_POST_UNLOCK",
                getAnchorId() ?: 0, getPost()))
        }

        findViewCached<ImageView>(R.id.close_button)?.singleClick {
            finish()
        }
    }

    override fun onDestroy() {
        findViewCached<GSYVideoView>(R.id.video_view)?.N()
        // Releases the shared GSYVideoManager player as well, not just this view, before the
        // subscriber is removed.
        GSYVideoManager.releaseAllVideos()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onPause() {
        findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.b()
        super.onPause()
    }

    override fun onResume() {
        // Only unlocked videos resume; images and locked videos are left as they are.
        if(post?.type == PostType.videoType() && !locked) {
            findViewCached<GSYVideoView>(R.id.video_view)?.m()
        }
        super.onResume()
    }

    /**
     * Runs on the main thread because it changes views. The event must match the string tag, this
     * anchorId and this post's id. A lockTime of -1 fails both the image check (lockTime >= 0) and
     * the progress listener check, so the reload shows the content with no overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockSuccessEvent(allPostUnlockSuccessEvent: AllPostUnlockSuccessEvent?) {
        if (allPostUnlockSuccessEvent == null) {
            return
        }
        if (allPostUnlockSuccessEvent.event == "EVENT_ALL_POST_UNLOCK_SUCCESS") {
            if (allPostUnlockSuccessEvent.anchorId == anchorId && allPostUnlockSuccessEvent.postId == post?.postId) {
                post?.lockTime = -1.0
                locked = false
                loadMedia()
            }
        }
    }

    /**
     * For images, any lockTime of 0 or more means locked. For videos, lockTime 0.0 means no free
     * preview: a blurred avatar is shown and no player is built. A positive lockTime, for example
     * 5.0, lets the video play until 5000 ms.
     */
    private fun loadMedia() {
        val p = post ?: return
        if (p.type == PostType.imageType()) {
            findViewCached<ProgressBar>(R.id.loading_pb)?.visibility = View.GONE
            findViewCached<ImageView>(R.id.image_iv)?.visibility = View.VISIBLE
            findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.visibility = View.GONE
            if (p.lockTime >= 0) {
                findViewCached<View>(R.id.half_bg)?.visibility = View.VISIBLE
                findViewCached<ConstraintLayout>(R.id.lock_layout)?.visibility = View.VISIBLE
                findViewCached<TextView>(R.id.unlock_button)?.text =
                    getString(AppR.string.c2, post?.coins.toString())
                Glide.with(AppContextHolder.appContext).load(p.url)
                    .placeholder(AppR.drawable.ub)
                    .transform(bitmapTransform)
                    .into(findViewCached<ImageView>(R.id.image_iv)!!)
            } else {
                findViewCached<View>(R.id.half_bg)?.visibility = View.GONE
                findViewCached<ConstraintLayout>(R.id.lock_layout)?.visibility = View.GONE
                Glide.with(
                    AppContextHolder.appContext
                ).load(p.url?:"")
                    .placeholder(AppR.drawable.ub).transform(
                        CenterCrop(),
                        CropOffsetTransformation(
                            AppConfigCache.instance.threshold.toInt(),
                            AppContextHolder.appContext
                        ),
                        RoundedCorners(ScreenUtils.dp2px(15f))
                    ).transition(DrawableTransitionOptions.withCrossFade()).into(findViewCached<ImageView>(R.id.image_iv)!!)
            }
            // Images report the live entry at once, and again on each reload after an unlock;
            // videos wait for 500 ms of playback.
            enterLiveRoom(post?.postId)
        } else if (p.type == PostType.videoType()) {
            if (p.lockTime == 0.0) {
                findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.b()
                locked = true
                findViewCached<View>(R.id.half_bg)?.visibility = View.VISIBLE
                findViewCached<ConstraintLayout>(R.id.lock_layout)?.visibility = View.VISIBLE
                findViewCached<TextView>(R.id.unlock_button)?.text =
                    getString(AppR.string.c2, post?.coins.toString())
                findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.setClickEnabled(false)
                findViewCached<ImageView>(R.id.image_iv)?.visibility = View.VISIBLE
                Glide.with(AppContextHolder.appContext).load(avatarUrl
                    ?:"").placeholder(AppR.drawable.ub)
                    .transform(bitmapTransform).into(findViewCached<ImageView>(R.id.image_iv)!!)
                return
            }
            findViewCached<ImageView>(R.id.image_iv)?.visibility = View.GONE
            GSYVideoType.setShowType(4)
            // The player stays hidden behind the loading spinner until onPrepared fades it in.
            findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.visibility = View.GONE
            findViewCached<View>(R.id.half_bg)?.visibility = View.GONE
            findViewCached<ConstraintLayout>(R.id.lock_layout)?.visibility = View.GONE
            findViewCached<ProgressBar>(R.id.loading_pb)?.visibility = View.VISIBLE
            findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.setClickEnabled(true)

            findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.loadImage(p.url, AppR.drawable.ub, AppR.drawable.ub)

            val gsyVideoOptionBuilder = GSYVideoOptionBuilder()
            // Player setup is posted to the UI thread.
            ThreadUtils.runOnUiThread { setupPlayer(gsyVideoOptionBuilder, p) }
        }
    }

    private fun setupPlayer(gsyVideoOptionBuilder: GSYVideoOptionBuilder, p: PostItem) {
        // Checks the field rather than p; both refer to the same post when called from loadMedia.
        if (post?.url == null) {
            return
        }
        configurePlayer(gsyVideoOptionBuilder, p)
    }

    private fun configurePlayer(gsyVideoOptionBuilder: GSYVideoOptionBuilder, p: PostItem) {
        gsyVideoOptionBuilder
            .f(false)
            .s(post?.url)
            .c(true)
            .o(false)
            .g(false)
            .m("test")
            .q(false)
            .k(false)
            .j(false)
            .h(false)
            .r(true)
            .n(true)
            .build(findViewCached<PlayBtnRoundVideo>(R.id.video_view))

        // The listener fires on every progress tick with currentPosition in milliseconds. With
        // lockTime 5.0 the lock branch runs on every tick from 5000 ms onward, and before that the
        // else branch keeps the preview image hidden.
        findViewCached<PlayBtnRoundVideo>(R.id.video_view)!!.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            if (currentPosition >= 500 && !liveEntered) {
                enterLiveRoom(post?.postId)
                liveEntered = true
            }
            if ((post?.lockTime ?: 0.0) >= 0 && currentPosition >= ((post?.lockTime ?: 0.0) * 1000)) {
                findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.b()
                locked = true
                findViewCached<View>(R.id.half_bg)?.visibility = View.VISIBLE
                findViewCached<ConstraintLayout>(R.id.lock_layout)?.visibility = View.VISIBLE
                findViewCached<TextView>(R.id.unlock_button)?.text =
                    getString(AppR.string.c2, post?.coins.toString())
                findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.setClickEnabled(
                    false
                )
                findViewCached<ImageView>(R.id.image_iv)?.setVisibility(View.VISIBLE)
                // Glide's frameOf takes microseconds, so 1000000 picks the frame at one second,
                // which is blurred as the backdrop of the overlay.
                Glide.with(AppContextHolder.appContext).asBitmap().placeholder(AppR.drawable.ub)
                    .load(p.url)
                    .apply(
                        RequestOptions.frameOf(1000000L).transform(bitmapTransform)
                            .error(AppR.drawable.ub)
                    ).into(findViewCached<ImageView>(R.id.image_iv)!!)
            } else {
                findViewCached<ImageView>(R.id.image_iv)?.visibility = View.GONE
            }
        }

        findViewCached<PlayBtnRoundVideo>(R.id.video_view)!!.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPlayError(s: String?, vararg objects: Any?) {
                super.onPlayError(s, *objects)
                ToastUtils.show("Play failed")
                // Retries at most three times per activity, because playRetryCount is never reset.
                // The cached file for the url is cleared first so the restart fetches it again.
                if (!GSYVideoManager.instance().isPlaying() && playRetryCount < 3) {
                    ProxyCacheManager.instance().clearCache(AppContextHolder.appContext, null, post?.url)
                    findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.startPlayback()
                    findViewCached<ImageView>(R.id.image_iv)?.visibility = View.GONE
                    findViewCached<ProgressBar>(R.id.loading_pb)?.visibility = View.GONE
                    playRetryCount += 1
                }
            }

            override fun onAutoComplete(s: String?, vararg objects: Any?) {
                super.onAutoComplete(s, *objects)
            }

            // The aspect ratio comes from the post's width and height when both are positive.
            // Failing that it uses the player's decoded size, and as a last resort 16:9.
            override fun onPrepared(s: String?, vararg objects: Any?) {
                super.onPrepared(s, *objects)
                findViewCached<ImageView>(R.id.image_iv)?.visibility = View.GONE
                findViewCached<ProgressBar>(R.id.loading_pb)?.visibility = View.GONE

                val width = post?.width
                val height = post?.height
                val vw = width ?: 0
                val vh = height ?: 0
                val ratio: Float = if (post?.width != null && post?.height != null && vw > 0 && vh > 0) {
                    vw.toFloat() / vh.toFloat()
                } else {
                    val sw = GSYVideoManager.instance().getPlayer().videoWidth
                    val sh = GSYVideoManager.instance().getPlayer().videoHeight
                    if (sw > 0 && sh > 0) (sw.toFloat() / sh.toFloat()) else (16f / 9f)
                }

                // Width is the screen width less 15 dp per side. For example, on a 1080 px screen
                // at density 3 the width is 990; at 16:9 the height is 556, and a threshold of 10
                // takes off 30 px for 526.
                val imageViewHeight = ((ScreenUtils.getScreenWidth(this@MediaDialogActivity) - ScreenUtils.dp2px(30f)) / ratio).toInt()

                val params = findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.layoutParams
                params?.width = ScreenUtils.getScreenWidth(this@MediaDialogActivity) - ScreenUtils.dp2px(30f)
                params?.height = imageViewHeight - ScreenUtils.dp2px(AppConfigCache.instance.threshold.toFloat())
                findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.layoutParams = params

                // image_iv was hidden above but is given the same size as the player, so a lock
                // overlay shown later lines up with the video.
                fadeInVideo()
                val params2 = findViewCached<ImageView>(R.id.image_iv)?.layoutParams
                params2?.width = ScreenUtils.getScreenWidth(this@MediaDialogActivity) - ScreenUtils.dp2px(30f)
                params2?.height = imageViewHeight - ScreenUtils.dp2px(AppConfigCache.instance.threshold.toFloat())
                findViewCached<ImageView>(R.id.image_iv)?.layoutParams = params2
            }
        })

        findViewCached<StandardGSYVideoPlayer>(R.id.video_view)?.W()
    }

    private fun enterLiveRoom(postId: Int?) {
        // The result is ignored because EnterLiveObserver's callbacks are empty, so success and
        // failure are both dropped.
        if (postId == null) return
        RepositoryNewNew.getInstacne().enterLive(EnterLiveObserver(), postId.toInt(), EnterSource.getSource())
    }

    /**
     * Starts fully transparent, makes the view visible and animates it to opaque over
     * FADE_DURATION_MS (300 ms).
     */
    private fun fadeInVideo() {
        findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.setAlpha(0f)
        findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.setVisibility(View.VISIBLE)
        findViewCached<PlayBtnRoundVideo>(R.id.video_view)?.animate()
            ?.alpha(1f)
            ?.setDuration(FADE_DURATION_MS.toLong())
            ?.start()
    }

    /**
     * Satisfies the repository's observer type while doing nothing on completion, success, failure
     * or disposal.
     */
    class EnterLiveObserver : Observer<BaseBean<String>>() {
        override fun OnCompleted() {
        }

        override fun OnSuccess(baseBeanT: BaseBean<String>) {
        }

        override fun OnFail(strError: String) {
        }

        override fun OnDisposable(d: Disposable) {
        }

    }

    /**
     * The cast is unchecked, so a wrong T only fails where the caller uses the result. video_view
     * is fetched as PlayBtnRoundVideo, GSYVideoView and StandardGSYVideoPlayer, so those calls
     * only work if that view is an instance of all three.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> findViewCached(id: Int): T? {
        var v = viewCache[id]
        if (v == null) {
            v = findViewById<View?>(id)
            if (v != null) viewCache[id] = v
        }
        return v as T?
    }

    /**
     * Read by the unlock button's click handler when it builds AllPostUnlockEvent.
     */
    fun getAnchorId(): Int? {
        return anchorId
    }

    /**
     * Gives the unlock event the same PostItem that unlockSuccessEvent later changes in place.
     */
    fun getPost(): PostItem? {
        return post
    }
}
