/*
 * Shows one SlotCoinDialog offer full screen over a dimmed background and reports the user's
 * choice to a SlotCoinDetailDialogListener. newInstance packs the offer and a show-next flag into
 * the arguments, initArguments reads them back, and initView binds the views and click handlers.
 * The handled flag links clicks to dismissal: the buy and more-coins clicks set it, so the later
 * dismissal does not report onDismissed. Close, next and cancel clear it, so their dismissal does
 * report.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialogFragment
import app.support.AppContextHolder
import app.support.ScreenUtils
import com.lanravio.service.R
import com.lanravio.service.entity.SlotCoinDialog
import com.lanravio.service.widget.singleClick

class SlotCoinDetailDialog : BaseDialogFragment() {

    private var listener: SlotCoinDetailDialogListener? = null
    /**
     * True means the last action was already reported to the listener, so onDismiss stays silent.
     * False means the dismissal itself must be reported.
     */
    private var handled = false
    private var dialog: SlotCoinDialog? = null
    /**
     * This stays false unless newInstance was given a non-null offer, because the flag is stored
     * only alongside it.
     */
    private var showNext = false

    fun setListener(listener: SlotCoinDetailDialogListener) {
        this.listener = listener
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth(AppContextHolder.appContext)
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId(): Int {
        return com.tikbooster.fans.follower.like.app.R.layout.dialog_slot_coin_detail
    }

    // A dismissal by the back key or an outside tap reports onDismissed, as the close button does.
    override fun onCancel(dialog: DialogInterface) {
        // This reset is needed because the buy button sets handled without dismissing, and a later
        // back press must still report.
        handled = false
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!handled) {
            if (listener != null) listener!!.onDismissed()
        }
    }

    override fun initArguments(bundle: Bundle?) {
        if (bundle != null) {
            // A missing or wrong-typed entry leaves dialog null, and initView then skips every
            // offer field.
            dialog = bundle.getSerializable(getDataKey()) as? SlotCoinDialog
            showNext = bundle.getBoolean(getShowNextKey(), false)
        }
    }

    override fun initView() {
        if(showNext){
            view?.findViewById<TextView>(R.id.next_live_button)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.next_live_button)?.singleClick {
                // With handled false, onNextClick is followed by onDismissed once the dismissal
                // completes.
                handled = false
                if (this.listener != null) this.listener!!.onNextClick()
                // If the dismissal throws, the stack trace is printed and the dialog stays open.
                try {
                    this@SlotCoinDetailDialog.dismissAllowingStateLoss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }else{
            view?.findViewById<TextView>(R.id.next_live_button)?.visibility = View.GONE
        }

        view?.findViewById<ImageView>(R.id.close_button)?.singleClick {
            handled = false
            try {
                this@SlotCoinDetailDialog.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if(dialog != null){
            view?.findViewById<TextView>(R.id.title_tv)?.setText(dialog!!.title)
            view?.findViewById<TextView>(R.id.coins_tv)?.setText(dialog!!.coins.toString() + " coins")
            // The spin row always shows the VIP label and icon, not a spin count.
            view?.findViewById<TextView>(R.id.spin_tv)?.setText("VIP")
            view?.findViewById<ImageView>(R.id.spin_icon)?.setImageResource(com.tikbooster.fans.follower.like.app.R.drawable.ic_vip)
            // This uses the same price rule as SlotCoinAdapter: the store price if it is
            // non-empty, otherwise iap.
            if (dialog!!.googlePrice.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.price_tv)?.setText(dialog!!.iap)
            } else {
                view?.findViewById<TextView>(R.id.price_tv)?.setText(dialog!!.googlePrice)
            }
            // The introduction is rendered as HTML markup.
            view?.findViewById<TextView>(R.id.desc_tv)?.setText(Html.fromHtml(dialog!!.introduction))
            view?.findViewById<TextView>(R.id.buy_button)?.setText(dialog!!.buttonText)
            view?.findViewById<TextView>(R.id.buy_button)?.singleClick {
                // The buy button does not dismiss, so the listener decides what follows. handled
                // stays true until close, next or a cancel resets it.
                handled = true
                if (this.listener != null) this.listener!!.onBuyClick()
            }
            // The more-coins link appears only when moreCoinsText has text. Its click reports
            // onMoreClick and dismisses without reporting onDismissed.
            if (dialog!!.moreCoinsText.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.more_tv)?.visibility = View.GONE
            } else {
                view?.findViewById<TextView>(R.id.more_tv)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.more_tv)?.setText(dialog!!.moreCoinsText)
                view?.findViewById<TextView>(R.id.more_tv)?.singleClick {
                    handled = true
                    if (this.listener != null) this.listener!!.onMoreClick()

                    try {
                        this@SlotCoinDetailDialog.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    interface SlotCoinDetailDialogListener {
        fun onDismissed()
        fun onMoreClick()
        fun onNextClick()
        fun onBuyClick()
    }

    companion object SlotCoinDetailDialogCompanion {
        private const val dataKey: String = "PARAM_DATA"
        private const val showNextKey: String = "PARAM_SHOW_NEXT"

        fun getDataKey(): String {
            return this.dataKey;
        }

        fun getShowNextKey(): String {
            return this.showNextKey;
        }

        fun newInstance(data: SlotCoinDialog?, showNext: Boolean = false): SlotCoinDetailDialog {
            val dialog = SlotCoinDetailDialog()
            val args = Bundle()
            // With null data the arguments stay empty, so showNext is dropped as well and the Next
            // button stays hidden.
            if (data != null) {
                args.putSerializable(dataKey, data)
                args.putBoolean(showNextKey, showNext)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
