// Stand-in for Kotlin Android Extensions' synthetic views of layout bw (a Gradle feature Kotlin dropped in 1.8).
package kotlinx.android.synthetic.main.bw

import androidx.fragment.app.Fragment
import com.tencent.qgame.animplayer.AnimView
import com.tikbooster.fans.follower.like.app.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.anim_view: AnimView?
    get() = SyntheticViews.find(this, R.id.anim_view)
