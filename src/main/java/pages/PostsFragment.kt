package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanravio.service.AppConfigCache
import com.tikbooster.fans.follower.like.app.R

/**
 * The posts page of the review home: the title of the posts analysis and one line a post.
 */
class PostsFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = PostsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.review_page, container, false)
        val page = AppConfigCache.instance.reviewConfig?.postsPage
        view.findViewById<TextView>(R.id.review_page_title).text = page?.postTitle ?: ""
        view.findViewById<TextView>(R.id.review_page_lines).text =
            page?.postInfoList?.joinToString("\n") { it.toString() } ?: ""
        return view
    }
}
