/*
 * Shows a vertical list of ten remote images, picked by a "type" argument, above a fixed avatar
 * picture. The type is stored in the arguments by create, read in onCreate, and used in
 * onViewCreated to fill the URL list passed to the adapter. The EventBus handler update only acts
 * for type "new", putting an incoming path at the top of the list. Views are found through
 * getCachedView, whose cache onDestroyView empties so a rebuilt view is searched again.
 */
package app.meitu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.purchase.PurchaseFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.lanravio.service.entity.MeituEvent
import com.lanravio.service.watermark.home.MeituAdapter
import com.tikbooster.fans.follower.like.app.R
import org.greenrobot.eventbus.ThreadMode

class MeituFragment : PurchaseFragment() {


    companion object {
        // 快捷入口
        @JvmStatic
        fun newInstance(type: String): MeituFragment {
            // Same result as create; this name is also reachable as a static method from Java.
            return create(type)
        }

        //调用入口
        fun create(type: String): MeituFragment = MeituFragment().apply {
            // The "type" key must match the key onCreate reads back.
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    /**
     * Stays empty when no argument is given; an empty type picks the second URL set and ignores
     * events.
     */
    private var type: String = ""
    /**
     * Replaced in each onViewCreated, so paths added by update are lost when the view is rebuilt.
     */
    private var imageUrls: ArrayList<String>? = null
    private var adapter: MeituAdapter? = null
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cz, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before populateImageUrls, whose null-safe adds would do nothing on a null
        // list.
        imageUrls = arrayListOf()
        populateImageUrls()

        // 获取 avatar 图片
        val avatar = getCachedView(com.lanravio.service.R.id.avatar) as SimpleDraweeView?
        avatar?.setImageResource(R.mipmap.ao)

        // 初始化适配器并设置 RecyclerView
        adapter = MeituAdapter(context, imageUrls)
        (getCachedView(com.lanravio.service.R.id.meitu_recycler) as RecyclerView?)?.apply {
            // Items are laid out vertically in one column.
            layoutManager = LinearLayoutManager(this@MeituFragment.context)
            adapter = this@MeituFragment.adapter
        }
    }

    private fun populateImageUrls() {
        // Any type other than "hot", including "new" and empty, gets the second set of ten URLs.
        if (type == "hot") {
            imageUrls?.add("https://media.example/view01.jpeg")
            imageUrls?.add("https://media.example/view02.jpeg")
            imageUrls?.add("https://media.example/view03.jpeg")
            imageUrls?.add("https://media.example/view04.jpeg")
            imageUrls?.add("https://media.example/view05.jpeg")
            imageUrls?.add("https://media.example/tikview10.jpeg")
            imageUrls?.add("https://media.example/tikview11.jpeg")
            imageUrls?.add("https://media.example/tikview12.jpeg")
            imageUrls?.add("https://media.example/tikview13.jpeg")
            imageUrls?.add("https://media.example/tikview14.jpeg")
        } else {
            imageUrls?.add("https://media.example/tikview15.jpeg")
            imageUrls?.add("https://media.example/tikview16.jpeg")
            imageUrls?.add("https://media.example/tikview17.jpeg")
            imageUrls?.add("https://media.example/tikview18.jpeg")
            imageUrls?.add("https://media.example/tikview19.jpeg")
            imageUrls?.add("https://media.example/tikview20.jpeg")
            imageUrls?.add("https://media.example/tikview21.jpeg")
            imageUrls?.add("https://media.example/tikview22.jpeg")
            imageUrls?.add("https://media.example/tikview23.jpeg")
            imageUrls?.add("https://media.example/tikview24.jpeg")
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: MeituEvent?) {
        // For example, with type "new" the list starts at ten URLs, and one event with a path
        // makes eleven, with that path at index 0.
        if (type == "new") {
            if (event != null && !event.path.isNullOrEmpty()) {
                try {
                    // Index 0 puts the newest path first, and notifyItemInserted(0) reports one
                    // new row at the top.
                    imageUrls?.add(0, event.path!!)
                    adapter?.notifyItemInserted(0)
                    (getCachedView(com.lanravio.service.R.id.meitu_recycler) as RecyclerView?)?.scrollToPosition(0)
                } catch (e: Exception) {
                    // Errors are only printed, so the list may already hold the path even if
                    // notifying or scrolling failed.
                    e.printStackTrace()
                }
            }
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(resId: Int): View? {
        val map = viewCache
        var cached = map[resId]
        // Lookups that find nothing are not stored and are tried again on the next call.
        if (cached == null) {
            // only found views are cached
            cached = view?.findViewById(resId) ?: return null
            map[resId] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, views from the destroyed layout could be returned after the view is
        // recreated.
        clearViewCache()
    }
}
