/*
 * Shows one private message's media full screen. A serialized detail arrives in the intent, and
 * its type picks either the video player or the image view. For video, a progress listener watches
 * playback, and when a locked message passes its lock time it opens an unlock dialog. Confirming
 * that dialog either sends the user to buy coins or calls the repository to unlock. A successful
 * unlock clears the lock flag on the shared detail and posts events on the EventBus, while the
 * lifecycle hooks hand off to the player and release all players on destroy.
 */
package com.lanravio.service.main.live

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.entity.UnlockMsgEvent
import com.lanravio.service.entity.live.PrivateMsgDetail
import com.lanravio.service.main.CoinBuyActivity
import com.lanravio.service.widget.CropOffsetTransformation
import com.lanravio.service.widget.videoplayer.SampleCoverVideo
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.tikbooster.fans.follower.like.app.R
import app.tracking.Analytics
import app.support.AppContextHolder
import io.reactivex.disposables.Disposable
import app.message.PrivateMsgDialog
import org.greenrobot.eventbus.EventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import app.support.ToastUtils
import app.tracking.EventKeys
import app.support2.ThreadUtils

class ChatImageActivity : BaseActivity() {

    companion object {
        private const val ENABLED = true
        private const val DELAY_MILLIS = 3000
        private const val INTERVAL_MILLIS = 300
    }

    private val TAG = "ChatImageActivity"

    /**
     * Set once in onCreate and read by every later step; unlockRequest later changes needUnlock on
     * this same object, which is also what the posted UnlockMsgEvent carries.
     */
    var detail: PrivateMsgDetail? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_image)
        supportActionBar?.hide()
        // This string event is posted before the extra is checked, so it goes out even when the
        // screen then closes over bad data.
        EventBus.getDefault().post("OPEN_DETAIL_MEDIA_EVENT")
        // A missing extra or one of another type yields null here, and the check below turns that
        // into a toast and finish.
        detail = intent.getSerializableExtra("data") as? PrivateMsgDetail
        if (detail == null) {
            ToastUtils.show("wrong data")
            finish()
            return
        }
        showMedia()
    }

    override fun onDestroy() {
        findViewById<SampleCoverVideo?>(R.id.player)?.N()
        // Releases every player held by the shared GSYVideoManager, not just this screen's.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    override fun onPause() {
        findViewById<SampleCoverVideo?>(R.id.player)?.b()
        super.onPause()
    }

    override fun onResume() {
        val player = findViewById<SampleCoverVideo>(R.id.player)
        player?.m()
        super.onResume()
    }

    override fun finish() {
        super.finish()
    }

    private fun showMedia() {
        // The !! holds because showMedia only runs after onCreate's null check; "text" and any
        // other type leave the layout's views as they are.
        when (detail!!.type) {
            "video" -> {
                val gsyVideoOptionBuilder = GSYVideoOptionBuilder()
                GSYVideoType.setShowType(4)
                findViewById<SampleCoverVideo?>(R.id.player)?.visibility = View.VISIBLE
                findViewById<ImageView?>(R.id.img)?.visibility = View.GONE
                ThreadUtils.runOnUiThread {
                    // With null content the player is made visible but is given no source and no
                    // listeners.
                    if (detail?.content != null) {
                        gsyVideoOptionBuilder.f(false).s(detail?.content)
                            .c(true)
                            .o(false)
                            .g(false)
                            .m("test")
                            .q(false)
                            .k(false)
                            .j(false)
                            .h(false)
                            .r(ENABLED)
                            .n(true)
                            .a(findViewById<SampleCoverVideo>(R.id.player))
                        findViewById<SampleCoverVideo?>(R.id.player)?.setLink(detail?.content)

                        // lockTime is in seconds, the reported position in milliseconds
                        findViewById<SampleCoverVideo?>(R.id.player)?.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                            if (detail?.needUnlock == true && currentPosition.toDouble() >= (detail?.lockTime ?: 3.0) * 1000) {
                                findViewById<SampleCoverVideo>(R.id.player).b()
                                showUnlockDialog()
                            }
                        }
                        findViewById<SampleCoverVideo?>(R.id.player)?.setVideoAllCallBack(VideoPlayCallback())
                        findViewById<SampleCoverVideo?>(R.id.player)?.W()
                    }
                }
            }
            "image" -> {
                findViewById<SampleCoverVideo?>(R.id.player)?.visibility = View.GONE
                findViewById<ImageView?>(R.id.img)?.visibility = View.VISIBLE
                val imageUrl = if (detail?.content == null) "" else detail!!.content
                // Glide is bound to the application context rather than this activity, and the
                // crop transform is sized from the cached config threshold.
                Glide.with(AppContextHolder.appContext).load(imageUrl)
                    .transform(CropOffsetTransformation(AppConfigCache.instance.threshold.toInt(), AppContextHolder.appContext))
                    .into(findViewById<ImageView>(R.id.img))
            }
            "text" -> {
            }
        }
    }

    private fun showUnlockDialog() {
        val currentDetail = detail ?: return
        val dialog = PrivateMsgDialog.newInstance(currentDetail)
        if (dialog != null) {
            // Confirm records the analytics event, starts the unlock request and dismisses the
            // dialog; onDismiss closes this screen.
            dialog.setListener(object : PrivateMsgDialog.ConfirmListener {
                override fun onConfirm(detail: PrivateMsgDetail?) {
                    if (detail == null) return
                    Analytics.trackEvent(EventKeys.unlockMessageKey())
                    unlockRequest()
                    dialog.dismissAllowingStateLoss()
                }

                override fun onDismiss() {
                    finish()
                }
            })
        }
        // The dialog is shown only while the activity is alive and its fragment manager has not
        // saved state, so a late progress callback cannot attach it to a closing screen.
        if (!isFinishing && !isDestroyed && supportFragmentManager?.isStateSaved == false && dialog != null) {
            dialog.show(supportFragmentManager)
        }
    }

    private fun unlockRequest() {
        val currentDetail = detail ?: return
        val neededCoins = currentDetail.needCoins
        val settingsBean = AppConfigCache.instance.appSettings
        val userCoins = (settingsBean?.user?.coins ?: 0)
        // Missing settings count as 0 coins; with needCoins 50 and 30 coins the user goes to the
        // coin shop and this screen closes, while equal amounts go on to the request.
        if (neededCoins > userCoins) {
            openActivity(CoinBuyActivity::class.java)
            finish()
        } else {
            // The message id is passed after the observer; results are handled in the callbacks
            // below.
            RepositoryNewNew.getInstacne().unlockMsg(object : Observer<BaseBean<String?>?>() {
                override fun OnFail(errorMsg: String?) {
                    // Failure messages are posted to the UI thread, and a null message falls back
                    // to the generic retry string.
                    ThreadUtils.runOnUiThread {
                        ToastUtils.show(if (errorMsg == null) getString(R.string.try_again_new) else errorMsg)
                    }
                }

                override fun OnSuccess(response: BaseBean<String?>?) {
                    when (response) {
                        null -> {
                            ToastUtils.show(getString(R.string.try_again_new))
                            return
                        }
                    }
                    // Only code 0 counts as success; any other code shows the server's msg, or the
                    // retry string when msg is null.
                    if (response!!.code == 0) {
                        EventBus.getDefault().post("buyViews")
                        ToastUtils.show(getString(R.string.unlock_success))
                        // Clearing the flag stops the progress listener from reopening the unlock
                        // dialog.
                        detail?.needUnlock = false
                        findViewById<SampleCoverVideo?>(R.id.player)?.m()
                        val event = UnlockMsgEvent()
                        event.detail = detail
                        EventBus.getDefault().post(event)
                    } else {
                        ToastUtils.show(response.msg ?: getString(R.string.try_again_new))
                    }
                }

                override fun OnCompleted() {}
                override fun OnDisposable(disposable: Disposable?) {}
            }, currentDetail.id)
        }
    }

    /**
     * Adds only a toast on playback errors; the base callback still runs first.
     */
    internal class VideoPlayCallback : GSYSampleCallBack() {
        override fun onPlayError(url: String?, vararg objects: Any?) {
            super.onPlayError(url, *objects)
            ToastUtils.show("Play failed")
        }
    }
}
