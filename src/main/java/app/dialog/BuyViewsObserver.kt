/*
 * Handles the network result of a view purchase started from a SlotPageFragment, hiding the
 * fragment's progress overlay when the request ends. On success it clears the cached buying flag,
 * posts a "buyViews" event on EventBus, records the purchase with the url, goods id and price it
 * was built with, and shows a toast.
 */
package app.dialog

import android.view.View
import android.widget.FrameLayout

import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.R as ServiceR
import com.tikbooster.fans.follower.like.app.R

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

import app.support.ToastUtils
import app.support2.PurchaseTracker
import app.support2.ThreadUtils

class BuyViewsObserver internal constructor(
    private val fragment: SlotPageFragment,
    private val url: String,
    private val goodsId: String,
    private val price: String
) : Observer<BaseBean<String>>() {

    override fun OnCompleted() {
        val view = fragment.`_$_findCachedViewById`(ServiceR.id.progressBarLayout) as FrameLayout?
        view?.visibility = View.GONE
    }

    /**
     * Unlike the other callbacks, this one hides the overlay through the UI thread, and it does
     * nothing at all once the fragment has detached.
     */
    override fun OnFail(errorMsg: String) {
        if (fragment.isAdded && fragment.context != null) {
            ThreadUtils.runOnUiThread(Runnable {
                val view = fragment.`_$_findCachedViewById`(ServiceR.id.progressBarLayout) as FrameLayout?
                view?.visibility = View.GONE
            })
            ToastUtils.show(fragment.getString(R.string.request_failed))
        }
    }

    override fun OnSuccess(bean: BaseBean<String>?) {
        val view = fragment.`_$_findCachedViewById`(ServiceR.id.progressBarLayout) as FrameLayout?
        view?.visibility = View.GONE
        AppConfigCache.getInstance().setBuyingViews(false)
        EventBus.getDefault().post("buyViews")
        PurchaseTracker.trackPurchase(url, goodsId, price, fragment.purchaseSource)
        // The check comes after tracking, so the purchase is still recorded and broadcast even if
        // the fragment detached in the meantime.
        if (fragment.isAdded && fragment.context != null) {
            ToastUtils.show(fragment.getString(R.string.purchase_success))
        }
    }

    override fun OnDisposable(d: Disposable) {
    }
}
