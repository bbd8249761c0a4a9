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
 * The story page of the review home: one line a story viewer.
 */
class StoryFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = StoryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.review_page, container, false)
        val page = AppConfigCache.instance.reviewConfig?.storyPage
        view.findViewById<TextView>(R.id.review_page_title).text = page?.tabName ?: ""
        view.findViewById<TextView>(R.id.review_page_lines).text =
            page?.analyseList?.joinToString("\n") { it.data.name } ?: ""
        return view
    }
}
