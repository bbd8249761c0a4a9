package app.message

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import app.base.BaseDialogFragment
import com.lanravio.service.entity.live.PrivateMsgDetail
import com.tikbooster.fans.follower.like.app.R

/** Asks whether to unlock a locked chat message for its coins; the listener hears a confirm or a close without it. */
class PrivateMsgDialog : BaseDialogFragment() {

    interface ConfirmListener {
        fun onDismiss()
        fun onConfirm(detail: PrivateMsgDetail?)
    }

    private var detail: PrivateMsgDetail? = null
    private var listener: ConfirmListener? = null

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_private_msg

    override fun readArguments(arguments: Bundle?) {
        detail = arguments?.getSerializable(DATA_KEY) as? PrivateMsgDetail
    }

    override fun setupViews() {
        val view = view ?: return
        view.findViewById<TextView>(R.id.unlock_confirm_btn).apply {
            text = getString(R.string.live_unlock_coins, detail?.needCoins ?: 0)
            setOnClickListener { listener?.onConfirm(detail) }
        }
        view.findViewById<TextView>(R.id.unlock_cancel_btn).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onDismiss()
        }
    }

    /** Closed without confirming (back). */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    companion object {
        private const val DATA_KEY = "data"

        fun newInstance(detail: PrivateMsgDetail?): PrivateMsgDialog? {
            detail ?: return null
            return PrivateMsgDialog().apply {
                arguments = Bundle().apply { putSerializable(DATA_KEY, detail) }
            }
        }
    }
}
