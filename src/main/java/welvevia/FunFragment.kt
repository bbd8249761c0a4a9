package welvevia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanravio.common.net.BaseBean
import com.lanravio.common.net.Observer
import com.lanravio.service.R
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.welvevia.FunItem
import com.lanravio.service.data.bean.reponse.welvevia.FunItemViewModel
import com.lanravio.service.data.bean.reponse.welvevia.FunListData
import com.lanravio.service.data.bean.reponse.welvevia.WelveViaData
import com.lanravio.service.data.bean.reponse.welvevia.WelveViaInfo
import io.reactivex.disposables.Disposable

/**
 * The fun tab: the tabs of v1/fun/tabList, the anchors of the chosen tab (its apiUrl) and the posts
 * of the chosen anchor in a WelveViaFragment, which reads the anchor from the shared FunItemViewModel.
 */
class FunFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.tikbooster.fans.follower.like.app.R.layout.fragment_fun, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RepositoryNewNew.getInstacne().getWelveVia(object : QuietObserver<WelveViaData>() {
            override fun OnSuccess(response: BaseBean<WelveViaData>?) {
                val data = response?.getData() ?: return
                val bar = getView()?.findViewById<LinearLayout>(R.id.fun_tab_bar) ?: return
                data.tabInfoList.forEach { tab -> addButton(bar, tab.name) { showTab(tab) } }
                data.tabInfoList.getOrNull(data.defaultIndex)?.let { showTab(it) }
            }
        })
    }

    private fun showTab(tab: WelveViaInfo) {
        RepositoryNewNew.getInstacne().getWelveViaList(object : QuietObserver<FunListData>() {
            override fun OnSuccess(response: BaseBean<FunListData>?) {
                val items = response?.getData()?.itemList ?: return
                val bar = getView()?.findViewById<LinearLayout>(R.id.fun_anchor_bar) ?: return
                bar.removeAllViews()
                items.forEach { item -> addButton(bar, item.anchorInfo?.name ?: "") { showAnchor(tab, item) } }
                items.firstOrNull()?.let { showAnchor(tab, it) }
            }
        }, tab.apiUrl)
    }

    private fun showAnchor(tab: WelveViaInfo, item: FunItem) {
        if (!isAdded) return
        ViewModelProvider(this).get(FunItemViewModel::class.java).updateData(item)
        childFragmentManager.beginTransaction().replace(R.id.fun_container,
            WelveViaFragment.newInstance(item.anchorInfo?.anchorId ?: 0, tab.name, item.anchorInfo?.avatar ?: "")).commitNowAllowingStateLoss()
    }

    private fun addButton(bar: LinearLayout, text: String, onClick: () -> Unit) {
        val button = layoutInflater.inflate(com.tikbooster.fans.follower.like.app.R.layout.item_main_tab, bar, false) as TextView
        button.text = text
        button.setOnClickListener { onClick() }
        bar.addView(button)
    }

    private abstract class QuietObserver<T> : Observer<BaseBean<T>>() {
        override fun OnFail(message: String?) {}
        override fun OnCompleted() {}
        override fun OnDisposable(disposable: Disposable) {}
    }
}
