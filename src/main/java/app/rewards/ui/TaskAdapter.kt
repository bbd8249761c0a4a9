/*
 * Renders a task list in which each entry is either a banner row, picked when its isTigerBanner
 * flag is set, or a normal row. A normal row's icon, reward count, badge and right arrow depend on
 * its kind string. setTasks replaces the list. refreshBanner compares cached config values with
 * the ones last shown and redraws only the first row when they differ. Binding reads global state
 * from AppConfigCache and AppState, and both row types report taps through the single
 * OnTaskClickListener set by setOnTaskClick.
 */
package app.rewards.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanravio.service.AppConfigCache
import com.lanravio.service.entity.CommonTaskEntity
import com.lanravio.service.widget.setDelayClickListener
import com.tikbooster.fans.follower.like.app.R
import app.state.AppState
import app.support.AppContextHolder

class TaskAdapter(private val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every row; an index in it is the adapter position.
     */
    val tasks = ArrayList<CommonTaskEntity>()

    private var onTaskClick: OnTaskClickListener? = null
    private val normalViewType = 0
    private val bannerViewType = 1
    /**
     * Values the banner row last displayed; refreshBanner compares against them to decide whether
     * to redraw.
     */
    private var bannerCoins = 0
    private var minimumBet = 0

    /**
     * Initial banner values come from maxLikes (0 when unset) and from the first videoIds entry
     * parsed as an Int, while later refreshes take the minimum from loadCount instead.
     */
    init {
        bannerCoins = AppConfigCache.instance.maxLikes ?: 0
        if (!AppConfigCache.instance.videoIds.isNullOrEmpty()) {
            minimumBet = AppConfigCache.instance.videoIds!![0].toInt()
        }
    }

    /**
     * Default icon per kind; a kind not listed, such as "item_custom_task", falls back to the same
     * drawable as "item_order".
     */
    private val iconResByKind = mapOf(
        "item_order" to R.drawable.mr,
        "item_buy_coins" to R.drawable.kt,
        "item_email" to R.drawable.ql,
        "item_tiktok" to R.drawable.nm,
        "item_daily_check_in" to R.drawable.l8,
        "item_lucky_coins" to R.drawable.ma,
        "item_follow" to R.drawable.li,
        "item_like" to R.drawable.m0,
        "item_rate_us" to R.drawable.n5,
        "item_download" to R.drawable.lc,
        "item_custom_ad_tasks" to R.drawable.lx,
        "item_to_fb" to R.drawable.ib,
        "item_coupon" to R.drawable.l7,
        "item_log_off" to R.drawable.l9
    )

    fun setOnTaskClick(listener: OnTaskClickListener) {
        onTaskClick = listener
    }

    /**
     * Null or empty input is ignored, so the current rows stay on screen.
     */
    fun setTasks(list: List<CommonTaskEntity>?) {
        if (!list.isNullOrEmpty()) {
            tasks.clear()
            tasks.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Expects at least one task, since tasks[0] is read directly and an empty list throws. Row 0
     * is rebound only when it is a banner and maxLikes or loadCount differs from what it shows,
     * which avoids needless redraws.
     */
    fun refreshBanner() {
        val task = tasks[0]
        if (task.isTigerBanner) {
            val maxLikes = AppConfigCache.instance.maxLikes ?: 0
            val loadCount = AppConfigCache.instance.loadCount
            if (maxLikes != bannerCoins || loadCount != minimumBet) {
                bannerCoins = maxLikes
                minimumBet = loadCount
                notifyItemChanged(0)
            }
        }
    }

    override fun getItemCount(): Int = tasks.size

    override fun getItemViewType(position: Int): Int {
        val task = tasks[position]
        return if (task.isTigerBanner) bannerViewType else normalViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Banner rows fill their two texts from the cached values rather than from the task; with
        // no app context both texts are set to null.
        if (holder is BannerViewHolder) {
            holder.winText.text = AppContextHolder.appContext?.getString(R.string.sw, bannerCoins)
            holder.minimumText.text = AppContextHolder.appContext?.getString(R.string.sy, minimumBet)
            // Banner taps go through setDelayClickListener on the whole row, unlike normal rows,
            // which listen on itemLayout.
            holder.itemView.setDelayClickListener {
                onTaskClick?.onTaskClick(tasks[position], position)
            }
            return
        }

        val task = tasks[position]
        val vh = holder as TaskViewHolder
        // Cancels any Glide request left on this recycled icon by a cover-loading row, so a late
        // image cannot overwrite the resource icon set next.
        Glide.with(vh.icon).clear(vh.icon)
        vh.icon.setImageResource(iconResByKind[task.kind] ?: R.drawable.mr)
        vh.title.text = task.title

        // Only the last row hides its divider.
        if (position == tasks.size - 1) {
            vh.divider.visibility = View.INVISIBLE
        } else {
            vh.divider.visibility = View.VISIBLE
        }

        // Reset on every bind because holders are reused; only the "item_email" branch can show
        // the badge again.
        vh.msgDot.visibility = View.GONE
        // Each branch sets rightIcon and coinWrapper itself because holders are reused; a kind
        // with no branch keeps whatever the holder showed at its previous bind.
        when (task.kind) {
            "item_daily_check_in" -> {
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.VISIBLE
                vh.coinCount.text = task.reward.toString()
            }

            "item_follow" -> {
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.VISIBLE
                vh.coinCount.text = task.reward.toString()
            }

            "item_like" -> {
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.VISIBLE
                vh.coinCount.text = task.reward.toString()
            }

            "item_rate_us" -> {
                vh.rightIcon.visibility = View.GONE
                if (task.reward > 0) {
                    vh.coinWrapper.visibility = View.VISIBLE
                    vh.coinCount.text = task.reward.toString()
                } else {
                    vh.coinWrapper.visibility = View.GONE
                }
            }

            "item_lucky_coins" -> {
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.VISIBLE
                vh.coinCount.text = task.reward.toString()
            }

            "item_order" -> {
                vh.rightIcon.setImageResource(R.drawable.m7)
                // The arrow is hidden only for a logged-in user with a level above 0; no user, or
                // null settings, shows it.
                if (AppConfigCache.instance.user != null && (AppConfigCache.instance.appSettings?.level ?: 0) > 0) {
                    vh.rightIcon.visibility = View.GONE
                } else {
                    vh.rightIcon.visibility = View.VISIBLE
                }
                vh.coinWrapper.visibility = View.GONE
            }

            "item_download" -> {
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.VISIBLE
                vh.coinCount.text = task.reward.toString()
            }

            "item_custom_ad_tasks" -> {
                // The remote cover replaces the default icon only when it is non-blank, and it is
                // loaded with the application context.
                if (!task.cover.isNullOrBlank()) {
                    Glide.with(AppContextHolder.appContext).load(task.cover).into(vh.icon)
                }
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.GONE
            }

            "item_email" -> {
                if (task.showMsgDot) {
                    vh.msgDot.visibility = View.VISIBLE
                    // The count is capped for display: 7 shows "7", while 150 shows "99+".
                    if (AppState.unreadCount > 99) {
                        vh.msgDot.text = "99+"
                    } else {
                        vh.msgDot.text = AppState.unreadCount.toString()
                    }
                } else {
                    vh.msgDot.visibility = View.GONE
                }
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.GONE
            }

            "item_custom_task" -> {
                vh.rightIcon.visibility = View.GONE
                if (task.reward > 0) {
                    vh.coinWrapper.visibility = View.VISIBLE
                    vh.coinCount.text = task.reward.toString()
                } else {
                    vh.coinWrapper.visibility = View.GONE
                }
                // The cover loads through the adapter's own context, so with a null context the
                // row keeps the fallback icon.
                context?.let {
                    Glide.with(it)
                        .load(task.cover)
                        .into(vh.icon)
                }
            }

            "item_to_fb" -> {
                vh.rightIcon.visibility = View.GONE
                if (task.reward > 0) {
                    vh.coinWrapper.visibility = View.VISIBLE
                    vh.coinCount.text = task.reward.toString()
                } else {
                    vh.coinWrapper.visibility = View.GONE
                }
            }

            "item_coupon" -> {
                vh.coinWrapper.visibility = View.GONE
                vh.rightIcon.visibility = View.GONE
            }

            "item_log_off" -> {
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.GONE
            }

            "item_buy_coins" -> {
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.VISIBLE
                vh.coinCount.text = task.reward.toString()
            }

            "item_tiktok" -> {
                vh.rightIcon.visibility = View.GONE
                vh.coinWrapper.visibility = View.GONE
            }
        }

        // Captures this task and position at bind time and reports them on tap.
        vh.itemLayout.setOnClickListener {
            onTaskClick?.onTaskClick(task, position)
        }
    }

    /**
     * The view type from getItemViewType selects the banner or the normal layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == bannerViewType) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.dz, parent, false)
            return BannerViewHolder(itemView)
        }

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fg, parent, false)
        return TaskViewHolder(itemView)
    }

    /**
     * Receives the tapped task and its position in tasks.
     */
    interface OnTaskClickListener {
        fun onTaskClick(task: CommonTaskEntity, position: Int)
    }

    class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemLayout: ConstraintLayout = view.findViewById(R.id.un)
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.wp)
        val rightIcon: ImageView = view.findViewById(R.id.right_icon)
        val coinWrapper: LinearLayout = view.findViewById(R.id.z6)
        val coinCount: TextView = view.findViewById(R.id.agu)
        val divider: View = view.findViewById(R.id.lh)
        val msgDot: TextView = view.findViewById(R.id.a25)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val winText: TextView = view.findViewById(R.id.amg)
        val minimumText: TextView = view.findViewById(R.id.a1q)
    }
}
