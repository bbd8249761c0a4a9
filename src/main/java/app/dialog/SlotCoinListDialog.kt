/*
 * Shows a list of SlotCoinDialog offers in a RecyclerView, with one offer selected and its intro
 * text shown beneath. newInstance stores the list in the arguments, and initArguments copies it
 * into slotCoinDialogList and selects the first entry. initView then wires the close and more
 * buttons and a SlotCoinAdapter backed by that same list. Picking a row moves the selection,
 * refreshes the intro and reports onItemSelected, and the handled flag then keeps onDismiss from
 * reporting onDismissed.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.support.AppContextHolder
import app.support.ScreenUtils
import app.support2.SpannableUtils
import com.lanravio.service.R
import com.lanravio.service.entity.SlotCoinDialog
import com.lanravio.service.widget.singleClick

/**
 * 金币套餐列表弹窗
 */
class SlotCoinListDialog : BaseDialogFragment() {
    /**
     * This list is shared by reference with the adapter, so isSelect changes made here show up
     * once the rows rebind.
     */
    private val slotCoinDialogList = ArrayList<SlotCoinDialog>()

    private var listener: SlotCoinListDialogListener? = null
    /**
     * A row pick sets this, and only the close and more buttons clear it. With no onCancel
     * override, a back press after a pick dismisses without onDismissed.
     */
    private var handled = false
    private var adapter: SlotCoinAdapter? = null

    fun setListener(listener: SlotCoinListDialogListener) {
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
        return com.tikbooster.fans.follower.like.app.R.layout.dialog_slot_coin_list
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!handled) {
            if (listener != null) listener!!.onDismissed()
        }
    }

    override fun initArguments(bundle: Bundle?) {
        if (bundle != null) {
            val list = bundle.getSerializable(getDataKey()) as? ArrayList<SlotCoinDialog>
            // An empty or missing list leaves the dialog with no rows and the intro text
            // untouched.
            if (list != null && list.isNotEmpty()) {
                slotCoinDialogList.addAll(list)
                // Exactly one offer, the first, starts selected, which matches the intro text set
                // in initView.
                for ((index, offer) in slotCoinDialogList.withIndex()) {
                    offer?.isSelect = index == 0
                }
            }
        }
    }

    override fun initView() {
        val cancelBtn: View? = view?.findViewById(R.id.close_button)

        cancelBtn?.singleClick {
            handled = false
            try {
                this@SlotCoinListDialog.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val moreBtn: View? = view?.findViewById(R.id.more_button)
        moreBtn?.singleClick {
            // The more button reports onMoreClick but leaves the dialog open.
            handled = false
            if (this.listener != null) this.listener!!.onMoreClick()
        }

        adapter = SlotCoinAdapter(com.tikbooster.fans.follower.like.app.R.layout.item_slot_coin, slotCoinDialogList)
        adapter!!.setOnItemClickListener({_, view, position ->
            if (position < slotCoinDialogList.size) {
                for ((index, offer) in slotCoinDialogList.withIndex()) {
                    // For example, picking position 2 of 4 clears isSelect on 0, 1 and 3 and sets
                    // it on 2. All rows are then redrawn so the old highlight goes away.
                    offer?.isSelect = index == position
                }
                adapter?.notifyItemRangeChanged(0, slotCoinDialogList.size)
                val slotCoinDialog = slotCoinDialogList[position]!!
                this@SlotCoinListDialog.view?.findViewById<TextView>(R.id.intro_tv)?.setText(SpannableUtils.buildCoinMessage(slotCoinDialog))
                handled = true
                listener?.onItemSelected(slotCoinDialog)
            }

        })

        view?.findViewById<RecyclerView>(R.id.offer_rv)?.layoutManager = LinearLayoutManager(this.context)
        view?.findViewById<RecyclerView>(R.id.offer_rv)?.adapter = adapter
        if(slotCoinDialogList.isNotEmpty()){
            val slotCoinDialog = slotCoinDialogList[0]!!
            view?.findViewById<TextView>(R.id.intro_tv)?.setText(SpannableUtils.buildCoinMessage(slotCoinDialog))
        }

    }

    interface SlotCoinListDialogListener {
        fun onDismissed()
        fun onMoreClick()
        fun onItemSelected(slotCoinDialog: SlotCoinDialog)
    }

    companion object SlotCoinListDialogCompanion {
        private const val dataKey: String = "PARAM_DATA"

        fun getDataKey(): String {
            return this.dataKey;
        }

        fun newInstance(data: ArrayList<SlotCoinDialog>?): SlotCoinListDialog {
            val dialog = SlotCoinListDialog()
            val args = Bundle()
            if (data != null && data.isNotEmpty()) {
                args.putSerializable(dataKey, data)
            }
            dialog.arguments = args
            return dialog
        }
    }


}
