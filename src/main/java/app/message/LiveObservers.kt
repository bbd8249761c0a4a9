package app.message

import app.support.ToastUtils
import app.support2.PurchaseTracker
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.AppConfigCache
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.entity.live.AnchorItem
import com.lanravio.service.entity.live.LiveMessage
import com.lanravio.service.entity.live.MockGift
import io.reactivex.disposables.Disposable
import m4.LiveMessageStyle
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/** The live room's calls and what their answers do; each holds the room only weakly. */
open class EmptyObserver : Observer<BaseBean<String>>() {
    override fun OnSuccess(bean: BaseBean<String>?) {}
    override fun OnFail(s: String?) {}
    override fun OnCompleted() {}
    override fun OnDisposable(d: Disposable?) {}
}

/** A chat line the server took is shown in the room under the sender's name. */
class SendMessageObserver(private val username: String, private val msg: String, fragment: MockLiveFragment) : EmptyObserver() {
    private val fragmentRef = WeakReference(fragment)

    override fun OnSuccess(bean: BaseBean<String>?) {
        if (bean?.code == 0) {
            fragmentRef.get()?.onLiveMessageReceived(LiveMessage(username, msg, 0, "text", null, null, null))
        } else {
            ToastUtils.show(bean?.msg)
        }
    }

    override fun OnFail(s: String?) {
        ToastUtils.show(s)
    }
}

/** A gift the server took (and charged) is shown in the room with its animation; the coins are reloaded. */
class SendGiftObserver(private val username: String, private val gift: MockGift, fragment: MockLiveFragment) : EmptyObserver() {
    private val fragmentRef = WeakReference(fragment)

    override fun OnSuccess(bean: BaseBean<String>?) {
        if (bean?.code == 0) {
            fragmentRef.get()?.onLiveMessageReceived(
                LiveMessage(username, "sent", 0, LiveMessageStyle.gift, gift.url, gift.iconUrl, gift.name)
            )
            reloadCoins()
        } else {
            ToastUtils.show(bean?.msg)
        }
    }

    override fun OnFail(s: String?) {
        ToastUtils.show(s)
    }
}

/** A follow the server took switches the anchor's follow state and button. */
class FollowObserver(private val anchor: AnchorItem, fragment: MockLiveFragment) : EmptyObserver() {
    private val fragmentRef = WeakReference(fragment)

    override fun OnSuccess(bean: BaseBean<String>?) {
        if (bean?.code == 0) {
            anchor.ifFollow = !anchor.ifFollow
            fragmentRef.get()?.updateFollowButton(anchor.ifFollow, true)
        }
    }
}

/** A coin purchase the server confirmed is logged and the coins are reloaded. */
class UnlockObserver(
    private val orderInfo: String?,
    private val price: String,
    private val offerId: String,
    fragment: MockLiveFragment
) : EmptyObserver() {
    private val fragmentRef = WeakReference(fragment)

    override fun OnSuccess(bean: BaseBean<String>?) {
        if (bean?.code == 0) {
            PurchaseTracker.logPurchase(orderInfo, price, offerId, fragmentRef.get()?.getFirebaseAnalytics())
            reloadCoins()
        }
    }
}

/** Reloads the settings and tells the screens the new coin balance. */
fun reloadCoins() {
    RepositoryNewNew.getInstacne().getAppSetting(object : Observer<BaseBean<AppSettings>>() {
        override fun OnSuccess(bean: BaseBean<AppSettings>?) {
            val settings = bean?.data ?: return
            AppConfigCache.instance.applySettings(settings)
            EventBus.getDefault().post(ChangeCoinEvent("coinChanged", settings, false))
        }

        override fun OnFail(s: String?) {}
        override fun OnCompleted() {}
        override fun OnDisposable(d: Disposable?) {}
    })
}
