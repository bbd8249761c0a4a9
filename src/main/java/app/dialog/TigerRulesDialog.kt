/*
 * Shows a fixed-height dialog with a three-column grid of rules that are built in code, so it
 * needs no arguments. Each rule pairs an icon chosen by a string key in getRuleDrawableRes with
 * three text values. TigerRulesAdapter binds every rule to one cell of the R.layout.fn layout.
 */
package app.dialog

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.support.ScreenUtils
import com.lanravio.service.R
import com.lanravio.service.entity.TigerRulesBean
import com.lanravio.service.widget.debounceClick

class TigerRulesDialog : BaseDialogFragment() {

    companion object TigerRulesDialogFactory {
        fun newInstance(): TigerRulesDialog {
            return TigerRulesDialog()
        }
    }
    
    override fun getLayoutId(): Int = R.layout.c7
    override fun getThemeResId(): Int = 0
    override fun readArguments(arguments: Bundle?) {}

    override fun setupViews() {
        setDialogHeight(ScreenUtils.dp2px(330f))

        view?.findViewById<ImageView>(R.id.back)?.debounceClick {
            dismissAllowingStateLoss()
        }
        
        // Five rules make two rows in the three-column grid. Each bean holds an icon resource and
        // then three text values, which the adapter puts into three separate text views.
        val rules = listOf(
            TigerRulesBean(getRuleDrawableRes("K"), "-100","-30", "-5"),
            TigerRulesBean(getRuleDrawableRes("Q"), "-100","-25", "-5"),
            TigerRulesBean(getRuleDrawableRes("J"), "-75","-20", "-5"),
            TigerRulesBean(getRuleDrawableRes("10"), "-75","-20", "-5"),
            TigerRulesBean(getRuleDrawableRes("9"), "-50","-10", "-5")
        )
        
        view?.findViewById<RecyclerView>(R.id.tiger_rules_list)?.apply {
            // The grid is vertical and not reversed, so rules run left to right and wrap into new
            // rows going down.
            layoutManager =
                GridLayoutManager(this@TigerRulesDialog.context, 3, GridLayoutManager.VERTICAL, false)
            adapter = TigerRulesAdapter(R.layout.fn, rules)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps a rule key to its drawable id. Any key not listed returns -1, and that value is still
     * handed to the adapter as the icon resource.
     */
    private fun getRuleDrawableRes(rule: String): Int {
        return when (rule) {
            "K" -> R.drawable.vi
            "Q" -> R.drawable.vq
            "J" -> R.drawable.vt
            "F" -> R.drawable.w4
            "W" -> R.drawable.w8
            "10" -> R.drawable.vo
            "9" -> R.drawable.vh
            else -> -1
        }
    }
}
