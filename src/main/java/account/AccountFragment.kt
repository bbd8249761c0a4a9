package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanravio.service.AppConfigCache
import com.lanravio.service.entity.review.ItemData
import com.tikbooster.fans.follower.like.app.R
import ui.accounts.AccountOtherDataAdapter

/**
 * The account page of the review home: the account data rows of every account analysis.
 */
class AccountFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = AccountFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.review_account, container, false)
        val adapter = AccountOtherDataAdapter(object : AccountOtherDataAdapter.OnItemClickListener {
            override fun onItemClick(data: ItemData) {
                Toast.makeText(requireContext(), data.description, Toast.LENGTH_SHORT).show()
            }
        })
        view.findViewById<RecyclerView>(R.id.review_account_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        adapter.setData(AppConfigCache.instance.reviewConfig?.accountPage?.analyseList?.flatMap { it.data.itemList })
        return view
    }
}
