package x4

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import app.base.BaseDialogFragment
import com.lanravio.service.data.bean.reponse.welvevia.PostItem
import com.tikbooster.fans.follower.like.app.R

/**
 * Asks how to open a locked post of an anchor: Yes unlocks it with its coins, No subscribes to the
 * anchor. The listener hears the answer, or a close without one.
 */
class AnchorDialog : BaseDialogFragment() {

    interface AnchorDialogListener {
        fun onResult(resultItem: PostItem?, isYes: Boolean)
        fun onDismiss()
    }

    private var item: PostItem? = null
    private var listener: AnchorDialogListener? = null

    fun setListener(listener: AnchorDialogListener?) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_anchor_unlock

    override fun readArguments(arguments: Bundle?) {
        item = arguments?.getSerializable(DATA_KEY) as? PostItem
    }

    override fun setupViews() {
        val view = view ?: return
        view.findViewById<TextView>(R.id.anchor_yes_btn).apply {
            text = getString(R.string.fun_unlock_coins, item?.coins ?: 0)
            setOnClickListener { listener?.onResult(item, true) }
        }
        view.findViewById<TextView>(R.id.anchor_no_btn).setOnClickListener { listener?.onResult(item, false) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    companion object {
        private const val DATA_KEY = "data"

        fun newInstance(item: PostItem, isRepair: Boolean, anchorId: Int): AnchorDialog {
            return AnchorDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(DATA_KEY, item)
                    putBoolean("isRepair", isRepair)
                    putInt("anchorId", anchorId)
                }
            }
        }
    }
}
