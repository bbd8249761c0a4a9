/*
 * Keeps one shared AdManager that creates a Facebook NativeAdsManager on the first fetch and hands
 * out its next native ad. It also builds ACTION_VIEW intents that point at a Facebook page URI.
 */
package app.support2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.support.AppContextHolder
import app.support.ToastUtils
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdsManager

/**
 * 广告管理器：拉取 Facebook 原生广告
 */
class AdManager private constructor() {

    companion object {
        /**
         * Created eagerly, and the constructor is private, so this is the only instance.
         */
        val instance: AdManager = AdManager()
    }

    private var adsManager: NativeAdsManager? = null
    private var placementId: String = ""
    private var adCount: Int = 1

    fun fetchNativeAd(): NativeAd? {
        if (adsManager == null) {
            // The manager is built and told to load only once; later calls reuse it and do not
            // trigger another load.
            adsManager = NativeAdsManager(AppContextHolder.appContext, placementId, adCount)
            adsManager?.loadAds()
        }
        // Shows the placement id, the requested count and the manager's unique ad count on each
        // call.
        ToastUtils.show("fetchAnFbAd - $placementId - $adCount - ${adsManager?.uniqueNativeAdCount}")
        return adsManager?.nextNativeAd()
    }

    /**
     * 构建打开 Facebook 主页的 Intent
     */
    fun createFbPageIntent(context: Context, pageHref: String?, pageId: String): Intent {
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            val url: String
            // A non-empty pageHref is opened as a facewebmodal href; otherwise the page id is used.
            if (!pageHref.isNullOrEmpty()) {
                url = "fb://facewebmodal/f?href=$pageHref"
                intent.data = Uri.parse(url)
            } else {
                url = "fb://page/$pageId"
                intent.data = Uri.parse(url)
            }

            intent.resolveActivity(packageManager)
        } catch (e: Exception) {
            // ignore
        }
        // The ACTION_VIEW intent is returned even if building the URI throws, in which case its
        // data may be unset.
        return intent
    }
}
