/*
 * Handles the reply to an email-binding request from BuyDetailActivity. Success saves the email
 * and a bound flag to shared preferences, then shows success dialog 3 on the UI thread. Failure
 * checks on the UI thread whether the activity's offer has run out and, if so, turns off
 * reviewEnabled and posts the plain string event "needShowBigSale".
 */
package com.lanravio.service.main.followers

import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import app.support.AppContextHolder
import app.support2.SpUtils
import app.support2.ThreadUtils

internal class EmailBindObserver(private val email: String, private val activity: BuyDetailActivity) : Observer<BaseBean<String>>() {
    override fun OnFail(errorMsg: String) {
        // On failure, re-check whether the limited offer has expired
        ThreadUtils.runOnUiThread { hideBigSaleIfExpired(activity) }
    }

    override fun OnSuccess(bean: BaseBean<String>?) {
        // Both preferences are written before the dialog is queued, so they are stored even if the
        // dialog never shows.
        SpUtils.put(AppContextHolder.appContext, "SP_USER_EMAIL", email)
        SpUtils.put(AppContextHolder.appContext, "SP_IF_BIND_EMAIL", true)
        ThreadUtils.runOnUiThread { this.refreshAfterEmailBind(activity) }
    }

    override fun OnCompleted() {}

    override fun OnDisposable(d: Disposable) {}

    private fun hideBigSaleIfExpired(activity: BuyDetailActivity) {
        if (activity.offer != null) {
            activity.offer!!.limitTime
            // A limitTime of zero or less counts as expired, while a null offer leaves everything
            // unchanged.
            if (activity.offer!!.limitTime <= 0L) {
                AppConfigCache.instance.reviewEnabled = false
                EventBus.getDefault().post("needShowBigSale")
            }
        }
    }

    private fun refreshAfterEmailBind(activity: BuyDetailActivity) {
        activity.showSuccessDialog(3)
    }
}
