package vipguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tikbooster.fans.follower.like.app.R

/**
 * Page of the VIP guide (VipGuideActivity): what a VIP level brings.
 */
class VipGuideSecondFragment : Fragment() {

    companion object {
        /**
         * A new page each time, since a fragment joins only one pager.
         */
        val instance: VipGuideSecondFragment
            get() = VipGuideSecondFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_vip_guide, container, false)
        view.findViewById<TextView>(R.id.vip_guide_title)?.setText(R.string.vip_guide_second_title)
        view.findViewById<TextView>(R.id.vip_guide_text)?.setText(R.string.vip_guide_second_text)
        return view
    }
}
