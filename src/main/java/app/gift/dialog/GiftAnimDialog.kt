/*
 * Full-screen, undimmed dialog that plays a gift video, then notifies a listener and dismisses
 * itself. newInstance stores the MockGift in arguments, and onCreate turns it into a file name and
 * starts fetching the file into gifDir, either copied from assets or downloaded. Fetching can
 * finish before or after the view exists, so the downloaded and viewCreated flags are both
 * checked, on the UI thread, from the fetch callback and from onViewCreated. Whichever happens
 * later calls playAnimation, and animStarted stops a second call. Playback is stopped in onPause
 * and onDestroy.
 */
package app.gift.dialog

import android.os.Bundle
import android.view.View
import app.base.BaseDialogFragment
import app.support.ScreenUtils
import app.support2.DirectoryUtils
import app.support2.EventLogger
import app.support2.GiftFileLoader
import app.support2.ThreadUtils
import com.lanravio.service.AppConfigCache
import com.lanravio.service.entity.live.MockGift
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File
import kotlinx.android.synthetic.main.bw.*
import com.tencent.qgame.animplayer.util.ScaleType

class GiftAnimDialog : BaseDialogFragment() {

    private var giftListener: OnCompleteListener? = null
  /**
   * Set only by loadGift's callback; together with viewCreated it decides when playback may begin.
   */
  private var downloaded = false
    private var viewCreated = false

    private var animStarted = false
    /**
     * Resolved on first use; the copy, the download path and loadAnimFile all use this directory.
     */
    private val gifDir by lazy { DirectoryUtils.getDirPath("GIFMP4") }

    private var gift: MockGift? = null

    private var fileName: String = ""


    companion object {

        /**
         * With a null gift the bundle has no ANIM_DATA, so onCreate reads gift as null.
         */
        fun newInstance(gift: MockGift?) = GiftAnimDialog().apply {
            val bundle = Bundle()
                gift?.let {
                    bundle.putSerializable("ANIM_DATA", it)
                }
            arguments = bundle
        }

    }
    /**
     * A null listener is ignored, so this cannot clear a listener already set.
     */
    fun setListener(listener: OnCompleteListener?){
        listener?.let {
            giftListener = it
        }
    }
    override fun getDialogHeight(): Int {
        return ScreenUtils.getScreenHeight(context)
    }
    private fun playAnimation() {
        anim_view?.enableVersion1(true)
        anim_view?.setScaleType(ScaleType.FIT_XY)
        // The listener is attached before startPlay so the completion callback is not missed.
        anim_view?.setAnimListener(object : IAnimListener {
            override fun onVideoComplete() {
                // 播放结束：回调监听并关闭弹窗
                ThreadUtils.runOnUiThread {
                    // Posted to the UI thread before notifying the listener and dismissing.
                    giftListener?.onComplete()
                    // Dismissal is skipped once the host activity is finishing or destroyed;
                    // dismissAllowingStateLoss also tolerates calls after state is saved.
                    if (activity?.isDestroyed == false && activity?.isFinishing == false) {
                        dismissAllowingStateLoss()
                    }
                }
            }

            override fun onVideoDestroy() {}
            override fun onFailed(errorType: Int, errorMsg: String?) {
                EventLogger.log("GiftAnimDialog", errorMsg)
            }

            override fun onVideoStart() {}
            override fun onVideoConfigReady(info: AnimConfig?): Boolean {
                return super.onVideoConfigReady(info)
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }


        })
        // Marked before the file load begins, so a later callback or onViewCreated sees it and
        // does not start playback again.
        animStarted = true
        startLoadAnim(fileName)

    }

    private fun loadGift(fileName: String?) {
        if (fileName.isNullOrEmpty()) return
        val context = context?: return
            // 资源就绪后，若视图已创建且尚未播放则开始播放
            val callback: () -> Unit = {
                downloaded = true
                ThreadUtils.runOnUiThread {
                    // The callback may come from either the asset copy or the download;
                    // re-checking the flags here lets playback wait until the view exists.
                    if (viewCreated && !animStarted && downloaded) {
                        playAnimation()
                    }
                }
            }

            // Files bundled in assets are copied; otherwise the gift is downloaded.
            if (GiftFileLoader.assetExists(context,fileName)) {
                GiftFileLoader.copyAssetsAsync(
                    context,
                    gifDir,
                    arrayOf(fileName),
                    callback
                )
        }else{
            gift?.let {
                // Points the gift's local path at gifDir/fileName, the same path loadAnimFile
                // opens.
                it.MP4Locacl = "$gifDir/$fileName"
                val downList = ArrayList<MockGift>()
                downList.add(it)
                GiftFileLoader.downloadGiftsAsync(context, downList, callback)
            }

        }


    }

    private fun startLoadAnim(fileName: String) {
        // startPlay is called on a new background thread rather than the UI thread.
        Thread { loadAnimFile(fileName) }.start()
    }

    private fun loadAnimFile(fileName:String) {
        val file = File("$gifDir/$fileName")
        anim_view?.startPlay(file)
    }

    override fun getLayoutId(): Int {
        return com.tikbooster.fans.follower.like.app.R.layout.bw
    }

    override fun getDimAmount(): Float {
        return 0.0F
    }

    override fun readArguments(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gift = arguments?.getSerializable("ANIM_DATA") as? MockGift
        // For example, a gift named rose with suffix .mp4 yields rose.mp4.
        fileName = "${gift?.name}${AppConfigCache.instance.videoSuffix}"
        // Loading starts before the view exists, which is why playback waits on the viewCreated
        // flag.
        loadGift(fileName)
    }

    override fun onDestroy() {
        // The listener is detached as well, so no completion callback dismisses a destroyed
        // dialog.
        anim_view?.stopPlay()
        anim_view?.setAnimListener(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Nothing in this class restarts playback after a pause, because animStarted stays true.
        anim_view?.stopPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun getThemeResId(): Int {
        return -1
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        if (!animStarted && downloaded) {
            playAnimation()
        }
    }

    interface OnCompleteListener {
        fun onComplete()
    }

    fun disableOutsideTouch() {
        // A no-op if the dialog has not been created yet.
        dialog?.setCanceledOnTouchOutside(false)
    }
}
