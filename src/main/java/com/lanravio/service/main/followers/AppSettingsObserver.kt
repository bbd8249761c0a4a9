/*
 * Handles the reply to an app-settings request started from BuyDetailActivity. On success it
 * applies the settings to AppConfigCache, posts a ChangeCoinEvent carrying the data and
 * notifyCoin, stores the email-bound flag, and shows purchase result 3 before hiding the progress
 * layout on the UI thread. On failure it shows the error and asks the activity to refresh again.
 */
package com.lanravio.service.main.followers

import android.view.View
import android.widget.FrameLayout
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R
import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.entity.ChangeCoinEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import app.support.AppContextHolder
import app.support2.SpUtils
import app.support.ToastUtils
import app.support2.ThreadUtils

internal class AppSettingsObserver(private val notifyCoin: Boolean, private val activity: BuyDetailActivity, private val checkEmail: Boolean) : Observer<BaseBean<AppSettings>>() {
    override fun OnFail(errorMsg: String) {
        ToastUtils.show(errorMsg)
        // A new request is made while settingRequestCount is 2 or less, so this only stops if the
        // activity raises that count.
        if (activity.settingRequestCount <= 2) {
            activity.refreshAppSettings(true, notifyCoin)
        }
    }

    override fun OnSuccess(bean: BaseBean<AppSettings>?) {
        // A null bean or null data skips everything, including hiding the progress bar.
        if (bean != null && bean.data != null) {
            AppConfigCache.instance.applySettings(bean.data)
            EventBus.getDefault().post(ChangeCoinEvent("coinChanged", bean.data, notifyCoin))
            // Only a true value is written, so a false reply never clears an earlier stored flag.
            if (bean.data.ifBindEmail) {
                SpUtils.put(AppContextHolder.appContext, "SP_IF_BIND_EMAIL", true)
            }
            activity.showPurchaseResult(3, checkEmail)
            // Stop activity spinner after fetch
            ThreadUtils.runOnUiThread { hideProgressBar(activity) }
        }
    }

    override fun OnCompleted() {}

    override fun OnDisposable(d: Disposable) {}

    private fun hideProgressBar(activity: BuyDetailActivity) {
        // Returns quietly if the activity has no such layout.
        val layout: View = activity.findViewById<FrameLayout>(R.id.progress_bar_layout) ?: return
        layout.visibility = View.GONE
    }
}
