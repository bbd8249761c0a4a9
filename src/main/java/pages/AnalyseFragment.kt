package pages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanravio.service.AppConfigCache
import com.lanravio.service.review.ReviewFollowListActivity
import com.tikbooster.fans.follower.like.app.R

/**
 * The analysis page of the review home: the analysed user and its follower and following counts,
 * each opening its list.
 */
class AnalyseFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = AnalyseFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.review_analyse, container, false)
        val user = AppConfigCache.instance.reviewConfig?.analysePage?.analyseUserBean
        view.findViewById<TextView>(R.id.review_username).text = user?.username ?: ""
        bindCount(view.findViewById(R.id.review_followers), user?.followerCount ?: 0, "Followers")
        bindCount(view.findViewById(R.id.review_followings), user?.followingCount ?: 0, "Followings")
        view.findViewById<TextView>(R.id.review_likes).text = getString(R.string.review_likes, user?.likeCount ?: 0)
        return view
    }

    private fun bindCount(view: TextView, count: Int, title: String) {
        view.text = "$count $title"
        view.setOnClickListener {
            startActivity(Intent(requireContext(), ReviewFollowListActivity::class.java).putExtra("title", title))
        }
    }
}
