/*
 * Shows a fixed-height dialog with up to three top ranking entries taken from a RankListInfo.
 * newInstance puts the data in the arguments Bundle, readArguments reads it back into rankInfo,
 * and setupViews fills the avatar, name and award views from it. setupViews uses only rankInfo, so
 * the entries stay empty if readArguments has not set it. Each filled slot loads a round, bordered
 * avatar with Glide and writes the username and the award count as text.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialogFragment
import app.support.ScreenUtils
import com.bumptech.glide.Glide
import com.lanravio.service.R
import com.lanravio.service.entity.RankListInfo
import com.lanravio.service.widget.CircleBorderTransform
import com.lanravio.service.widget.debounceClick

class RankDialog : BaseDialogFragment() {

    private var rankInfo: RankListInfo? = null

    /**
     * The factory and readArguments must use the same "PARAM_DATA" key, or rankInfo stays null and
     * no entries are filled.
     */
    companion object RankDialogFactory {
        fun newInstance(data: RankListInfo?): RankDialog {
            val dialog = RankDialog()
            val args = Bundle()
            args.putSerializable("PARAM_DATA", data)
            dialog.arguments = args
            return dialog
        }
    }
    override fun getLayoutId(): Int = R.layout.c6
    override fun getThemeResId(): Int = 0
    override fun readArguments(arguments: Bundle?) {
        arguments?.let {
            // The safe cast leaves rankInfo null when the key is missing or holds another type, so
            // the dialog then shows only its empty layout.
            rankInfo = it.getSerializable("PARAM_DATA") as? RankListInfo
        }
    }

    override fun setupViews() {
        // The height is given as 300 dp and converted to pixels for the current screen density.
        setDialogHeight(ScreenUtils.dp2px(300f))

        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved,
        // so a late tap on back can still close the dialog.
        view?.findViewById<ImageView>(R.id.back)?.debounceClick {
            dismissAllowingStateLoss()
        }

        rankInfo?.let {

            // A null or empty user list skips every slot, and the layout's own defaults stay
            // visible.
            if (it.rankListUserList.isNullOrEmpty().not()) {
                it.rankListUserList?.let {
                    // List index 2 fills the views ending in 3. Each size check is separate, so
                    // with two entries only slots 1 and 2 are filled and slot 3 is left unchanged.
                    if (it.size >=3){
                        // A null entry at this index skips its slot and leaves the other slots as
                        // they are.
                        it[2]?.apply {
                            // The context is null once the fragment is detached, and then nothing
                            // is loaded or set for this slot.
                            context?.let { ctx ->
                                Glide.with(ctx)
                                    .load(avatar)
                                    .placeholder(R.drawable.ff)
                                    .error(R.drawable.ff)
                                    .transform(CircleBorderTransform(ctx))
                                    .into(requireView().findViewById<View>(R.id.avatar3) as ImageView)
                                requireView().findViewById<TextView>(R.id.name3)?.setText(username)
                                requireView().findViewById<TextView>(R.id.rank_coin3)?.setText(awards.toString())
                            }
                        }
                    }
                    if (it.size >=2){
                        it[1]?.apply {
                            context?.let {
                                // Here `it` is the Context, which shadows the list's `it` from the
                                // outer let.
                                Glide.with(it).load(avatar).placeholder(R.drawable.ff).error(R.drawable.ff).transform(CircleBorderTransform(it)).into(requireView().findViewById<View>(R.id.avatar2) as ImageView)
                                requireView().findViewById<TextView>(R.id.name2)?.setText(username)
                                requireView().findViewById<TextView>(R.id.rank_coin2)?.setText(awards.toString())
                            }
                        }
                    }
                    if (it.size >=1){
                        it[0]?.apply {
                            context?.let {
                                Glide.with(it).load(avatar).placeholder(R.drawable.ff).error(R.drawable.ff).transform(CircleBorderTransform(it)).into(requireView().findViewById<View>(R.id.avatar1) as ImageView)
                                requireView().findViewById<TextView>(R.id.name1)?.setText(username)
                                requireView().findViewById<TextView>(R.id.rank_coin1)?.setText(awards.toString())

                            }
                        }
                    }
                }
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
