/*
 * Shows a list of offers in a RecyclerView with two row kinds: a tiger row and a common offer row.
 * setItems stores the OfferItem and copies its newItems into the adapter's list, and
 * onBindViewHolder only fills rows once that OfferItem is set. For a common row, onBindViewHolder
 * first picks the price area from isFree, the type and the iap price, then picks the count layout
 * from the type prefix. A tap goes through onItemClick, which either opens BuyDetailActivity with
 * JSON extras or posts an EventBus event. The two finger animators are adapter fields, so each new
 * start cancels the one started before it.
 */
package app.offers

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.AppContextHolder
import app.support.CountryUtils
import app.support.DeviceUtils
import app.support.ScreenUtils
import app.support2.SpUtils
import app.support2.InstagramChecker
import app.support2.ThreadUtils
import app.tracking.AnalyticsKeys
import app.tracking.EventTracker
import app.constants.OfferType
import app.state.AppState
import com.lanravio.service.AppConfigCache
import com.lanravio.service.data.bean.reponse.Offer
import com.lanravio.service.data.bean.reponse.OffersNew.OfferItem
import com.lanravio.service.entity.ItemClickNewEvent
import com.lanravio.service.ins.InstagramSession
import com.lanravio.service.main.followers.BuyDetailActivity
import com.lanravio.service.main.tiger.TigerActivity
import com.lanravio.service.widget.singleClick
import com.google.gson.Gson
import com.tikbooster.fans.follower.like.app.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.math.BigDecimal
import java.util.Locale

/**
 * appName decides where a tap is routed in onItemClick and is also passed to the buy page;
 * introList is handed on unchanged as the "intro_list" extra.
 */
class OfferAdapter(
    val context: Context,
    private val appName: String?,
    private val introList: ArrayList<String>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for every row whose type does not equal OfferType.tigerType(); it is only read, so
     * it stays 0.
     */
    private var offerViewType = 0
    private val tigerViewType = 1
    /**
     * Starts empty and is never set to null in this class; setItems clears and refills this same
     * list instead of replacing it.
     */
    private var offers: ArrayList<Offer>? = ArrayList()
    /**
     * Stays null until setItems gets non-null data with non-null newItems; while it is null,
     * onBindViewHolder leaves every row unbound, including tiger rows.
     */
    private var offerItem: OfferItem? = null

    /**
     * These drawables are loaded once when the adapter is built, and the same Drawable instance is
     * set on every row that uses it.
     */
    private var coinIcon: Drawable? =
        context.resources.getDrawable(R.drawable.ic_coin)
    private var priceBackground: Drawable? =
        context.resources.getDrawable(R.drawable.bg_price)
    private var freeBackground: Drawable? =
        context.resources.getDrawable(R.drawable.bg_free)
    private var subscribeBackground: Drawable? =
        context.resources.getDrawable(R.drawable.bg_offer_item)
    private var freeItemBackground: Drawable? =
        context.resources.getDrawable(R.drawable.bg_free_item)
    /**
     * Holds only the animator from the most recent bind of a "free" row; earlier rows lose their
     * animation when it is cancelled.
     */
    private var offerAnimator: ObjectAnimator? = null
    /**
     * Holds the finger animator from the latest tiger bind; startTigerAnimation cancels it before
     * making a new one.
     */
    private var tigerAnimator: ObjectAnimator? = null

    /**
     * Returns 0 when the list is null, so RecyclerView asks for no rows.
     */
    override fun getItemCount(): Int {
        return offers?.size ?: 0
    }

    /**
     * A row is a tiger row only when its type equals OfferType.tigerType(); every other type, null
     * included, uses the common layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            offers?.get(position)?.type == OfferType.tigerType() -> {
                tigerViewType
            }

            else -> {
                offerViewType
            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; only these
     * two holder classes are ever created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == tigerViewType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_tiger, parent, false)
            return TigerViewHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.item_offer_new_common, parent, false)
        return OfferViewHolder(view)
    }

    /**
     * Looks up every child view once per inflated row, so a recycled row is bound without
     * searching the view tree again.
     */
    class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.rl_item)
        val fingerIcon: ImageView = itemView.findViewById(R.id.iv_finger)
        val coinCount: TextView = itemView.findViewById(R.id.tv_coin_count)
        val discountIcon: RelativeLayout = itemView.findViewById(R.id.icon_discount)
        val buyOffText: TextView = itemView.findViewById(R.id.buy_off_tv) // 1%
        val oldPrice: TextView = itemView.findViewById(R.id.old_price)
        val leftSubLayout: RelativeLayout = itemView.findViewById(R.id.left_sub_layout)
        val subIconOne: ImageView = itemView.findViewById(R.id.iv_sub_one)
        val subCountOne: TextView = itemView.findViewById(R.id.tv_sub_count1)
        val subIconTwo: ImageView = itemView.findViewById(R.id.iv_sub_two)
        val subCountTwo: TextView = itemView.findViewById(R.id.tv_sub_count2)
        val subDays: TextView = itemView.findViewById(R.id.sub_days_tv)
        val addSubIcon: ImageView = itemView.findViewById(R.id.icon_add_sub)
        val leftNotSubLayout: LinearLayout = itemView.findViewById(R.id.left_not_sub_layout)
        val leftOneLayout: LinearLayout = itemView.findViewById(R.id.left_one_layout)
        val leftIcon: ImageView = itemView.findViewById(R.id.iv_left)
        val leftText: TextView = itemView.findViewById(R.id.tv_left)
        val addIcon: ImageView = itemView.findViewById(R.id.icon_add)
        val rightAddLayout: LinearLayout = itemView.findViewById(R.id.right_add_layout)
        val rightOneLayout: LinearLayout = itemView.findViewById(R.id.right_one_layout)
        val rightOneIcon: ImageView = itemView.findViewById(R.id.iv_right_one)
        val rightOneCount: TextView = itemView.findViewById(R.id.tv_count_right_one)
        val rightTwoLayout: LinearLayout = itemView.findViewById(R.id.right_two_layout)
        val rightTwoIcon: ImageView = itemView.findViewById(R.id.iv_right_two)
        val rightTwoCount: TextView = itemView.findViewById(R.id.tv_count_right_two) // 545
        val vipOffText: TextView = itemView.findViewById(R.id.vip_off_normal)
        val addIcon2: ImageView = itemView.findViewById(R.id.icon_add2)
        val onlyOneLayout: LinearLayout = itemView.findViewById(R.id.right_only_one_layout)
        val onlyOneIcon: ImageView = itemView.findViewById(R.id.iv_only_one_right)
        val onlyOneText: TextView = itemView.findViewById<TextView>(R.id.tv_only_one_right)
        val weeklyFlag: TextView = itemView.findViewById(R.id.weekly_falg)

    }

    /**
     * Tiger row holder: the coin total text and the finger icon that startTigerAnimation moves.
     */
    class TigerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coinsText: TextView = itemView.findViewById(R.id.coins_tv)
        val fingerIcon: ImageView = itemView.findViewById(R.id.iv_finger)
    }

    /**
     * Binds one row. Tiger rows return early. Common rows go through five steps: the discount
     * badge and struck-out old price, the price area, the count layout chosen by type prefix, the
     * VIP label, and the click listener. Rows are recycled, so a view that a branch does not touch
     * keeps the state left by the previous item bound to it.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The tiger branch also needs offerItem to be non-null, even though it only reads from
        // offers.
        if (holder is TigerViewHolder) {
            val tigerList = offers
            if (offerItem != null && tigerList != null) {
                val tigerItem = tigerList[position]
                // Shows bigPoolCoins; refreshBigPoolCoins updates this value for position 0 and
                // asks for a rebind.
                holder.coinsText.text = "${tigerItem.bigPoolCoins}"

                holder.itemView.singleClick {
                    context?.startActivity(
                        Intent(context, TigerActivity::class.java)
                    )
                }
                // The animation starts 500 ms later. Each bind schedules another start, and that
                // start cancels the animator from the previous one.
                ThreadUtils.postDelayed(
                    { startTigerAnimation(holder) }, 500
                )
            }
            return
        }
        // This cast holds because onCreateViewHolder creates only TigerViewHolder or
        // OfferViewHolder.
        holder as OfferViewHolder
        val currentItem = offerItem
        val itemList = offers
        // Copying both fields into locals lets the click listener below keep this bind's list and
        // OfferItem.
        if (currentItem != null && itemList != null) {
            val item = itemList[position]
            // The badge shows 100 minus discount. For example, discount 70 shows "30%". A discount
            // of 0, or of 100 or more, hides both the badge and the old price.
            if (item.discount != 0 && 100 - item.discount > 0) {
                holder.discountIcon.visibility = View.VISIBLE
                holder.buyOffText.text = "${100 - item.discount}%"

                // The language is read from SpUtils and defaults to "en". Only "ru" changes the
                // outcome here: it hides the badge, but the old price below is still worked out
                // and shown.
                val language = SpUtils.getString(context, "language", "en")
                if (language != null) {
                    when (language) {
                        "de", "fr", "es", "pt" -> {
                            holder.buyOffText.text = "${100 - item.discount}%"
                        }
                    }
                    if (language == "ru") {
                        holder.discountIcon.visibility = View.GONE
                    }
                }
                // The old price is worked out only when the item has none, then stored back on the
                // item so later binds reuse it. For example, iap "$2.99" with discount 70 gives
                // 2.99 / 0.7 = 4.27 (two decimals, half up). Everything after the point is cut off
                // and ".99" is added, giving "$4.99". If iap is not a number, the exception is
                // caught and the old price is hidden.
                if (!item.iap.isNullOrEmpty()) {
                    try {
                        if (item.oldPrice == null || item.oldPrice!!.isEmpty()) {
                            val iap = item.iap!!.replace("$", "")
                            val bigDecimal = BigDecimal(iap)

                            var result =
                                bigDecimal.divide(
                                    BigDecimal(item.discount.toDouble() / 100),
                                    2,
                                    BigDecimal.ROUND_HALF_UP
                                ).toString()
                            if (result.contains(".")) {
                                result = result.substring(0, result.indexOf(".", 0));
                                result = "$result.99";
                            }
                            item.oldPrice = "$$result"
                        }

                        // The strike-through flag is OR-ed onto the existing paint flags, so the
                        // other flags are kept.
                        holder.oldPrice.visibility = View.VISIBLE
                        holder.oldPrice.text = item.oldPrice.toString()
                        holder.oldPrice.paintFlags =
                            holder.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } catch (e: Exception) {
                        holder.oldPrice.visibility = View.GONE
                        e.printStackTrace()
                    }
                } else {
                    holder.oldPrice.visibility = View.GONE
                }

            } else {
                holder.discountIcon.visibility = View.GONE
                holder.oldPrice.visibility = View.GONE
            }
            // The price area is chosen in this order: isFree first, then type "free", then types
            // starting with "coin" or an empty iap, and finally the iap price. So an
            // "iap_package..." item with iap "" shows a coin price. A null iap does not match the
            // empty check and falls to the last branch.
            val offerType = item.type
            if (item.isFree) {
                holder.fingerIcon.visibility = View.GONE
                holder.itemLayout.background = subscribeBackground
                holder.coinCount.text = context.getString(R.string.free_label)
                holder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                holder.coinCount.background = freeBackground
                holder.coinCount.setPadding(0, 0, 0, 0)
                holder.coinCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                holder.discountIcon.visibility = View.GONE
                holder.oldPrice.visibility = View.GONE
            } else if (offerType == "free") {
                // Sets the shared AppState flag while binding; nothing in this class sets it back
                // to false.
                AppState.hasFreeOffer = true
                holder.leftSubLayout.visibility = View.GONE
                holder.leftNotSubLayout.visibility = View.VISIBLE
                holder.addIcon.visibility = View.GONE
                holder.rightAddLayout.visibility = View.GONE
                holder.itemLayout.background = freeItemBackground
                val layoutParams = holder.itemLayout.layoutParams
                layoutParams.height = ScreenUtils.dp2px(62f)
                holder.itemLayout.layoutParams = layoutParams
                holder.coinCount.text =
                    context.getString(R.string.free_label)
                holder.coinCount.setTextColor(Color.parseColor("#FF525E"))
                holder.coinCount.background = freeBackground
                holder.discountIcon.visibility = View.GONE
                holder.oldPrice.visibility = View.GONE

                // Only a "free" row shows and animates the finger icon. Every other branch hides
                // it, so a recycled row stops showing the finger.
                holder.fingerIcon.visibility = View.VISIBLE
                // Each bind of a free row cancels the previous animator, starts a new infinite one
                // and puts it in the shared field. The field holds only the latest one.
                offerAnimator?.cancel()
                offerAnimator =
                    ObjectAnimator.ofFloat(holder.fingerIcon, "translationX", 0f, 20f)
                offerAnimator?.duration = 1500
                offerAnimator?.interpolator = BounceInterpolator()

                offerAnimator?.repeatCount = ObjectAnimator.INFINITE
                offerAnimator?.start()

                // The layout block below sends type "free" to its last branch. "free" contains
                // none of the keywords that branch checks, so this follow icon and count stay as
                // set here.
                holder.leftIcon.setImageResource(R.drawable.ic_follow)
                holder.leftText.text = item.buyFollow.toString()
            } else if (offerType.startsWith("coin") || item.iap?.isEmpty() == true) {
                holder.fingerIcon.visibility = View.GONE
                holder.itemLayout.background = subscribeBackground
                val layoutParams = holder.itemLayout.layoutParams
                layoutParams.height = ScreenUtils.dp2px(60f)
                holder.itemLayout.layoutParams = layoutParams
                holder.coinCount.text = "${item.coin}"
                holder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                holder.coinCount.background = priceBackground
                holder.coinCount.setPadding(ScreenUtils.dp2px(5f), 0, 0, 0)
                holder.coinCount.setCompoundDrawablesWithIntrinsicBounds(
                    coinIcon,
                    null,
                    null,
                    null
                )
                holder.discountIcon.visibility = View.GONE
                holder.oldPrice.visibility = View.GONE
            } else {
                holder.fingerIcon.visibility = View.GONE
                holder.itemLayout.background = subscribeBackground
                if (!item.originalPrice.isNullOrBlank()) {
                    holder.coinCount.text = item.originalPrice
                } else {
                    holder.coinCount.text = item.iap
                }
                holder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                holder.coinCount.background = priceBackground
                holder.coinCount.setPadding(0, 0, 0, 0)
                holder.coinCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // The count layout is chosen by type prefix. An "iap_subscribe" plus a suffix, for
            // example "iap_subscribe_follow", gets the subscription layout. A "iap_package..."
            // type or exactly "iap_subscribe" gets the multi-count layout with up to four slots.
            // Any other type gets a single count.
            if ((offerType.startsWith("iap_subscribe") && offerType != "iap_subscribe")) {
                val layoutParams = holder.itemLayout.layoutParams
                layoutParams.height = ScreenUtils.dp2px(65f)
                holder.itemLayout.layoutParams = layoutParams
                holder.leftSubLayout.visibility = View.VISIBLE
                holder.leftNotSubLayout.visibility = View.GONE
                holder.subDays.visibility = View.VISIBLE
                holder.weeklyFlag.visibility = View.GONE


                holder.subIconTwo.setImageResource(R.drawable.ic_coin)
                // Coin and follow totals are the amount per cycle times cycle. For example,
                // buyFollow 100 with cycle 7 shows 700. Like, view and comment totals use
                // postTotal instead of cycle.
                holder.subCountTwo.text = "${item.buyCoin * item.cycle}"
                // When buyCoin is 0 or less, the whole "+ coins" part is hidden rather than
                // showing 0.
                if (item.buyCoin <= 0) {
                    holder.addSubIcon.visibility = View.GONE
                    holder.subIconTwo.visibility = View.GONE
                    holder.subCountTwo.visibility = View.GONE
                } else {
                    holder.addSubIcon.visibility = View.VISIBLE
                    holder.subIconTwo.visibility = View.VISIBLE
                    holder.subCountTwo.visibility = View.VISIBLE
                }

                holder.subDays.text = "${item.cycle} Days"

                // The first keyword found in the type wins, checked in the order follow, like,
                // view, comment. A type with none of them leaves the icon and count from the row's
                // previous item.
                if (offerType.contains("follow")) {
                    holder.subIconOne.setImageResource(R.drawable.ic_follow)
                    holder.subCountOne.text = "${item.buyFollow * item.cycle}"
                } else if (offerType.contains("like")) {
                    holder.subIconOne.setImageResource(R.drawable.ic_like)
                    holder.subCountOne.text = "${item.buyLike * item.postTotal}"
                } else if (offerType.contains("view")) {
                    holder.subIconOne.setImageResource(R.drawable.ic_view)
                    holder.subCountOne.text = "${item.buyView * item.postTotal}"
                } else if (offerType.contains("comment")) {
                    holder.subIconOne.setImageResource(R.drawable.ic_comment)
                    holder.subCountOne.text = "${item.buyComment * item.postTotal}"
                }
            } else if (offerType.startsWith("iap_package") || offerType == "iap_subscribe") {
                val layoutParams = holder.itemLayout.layoutParams
                layoutParams.height = ScreenUtils.dp2px(80f)
                holder.itemLayout.layoutParams = layoutParams
                holder.leftSubLayout.visibility = View.GONE
                holder.leftNotSubLayout.visibility = View.VISIBLE
                holder.addIcon.visibility = View.VISIBLE
                holder.rightAddLayout.visibility = View.VISIBLE
                holder.subDays.visibility = View.GONE
                // Only the exact type "iap_subscribe" shows the weekly flag; package types hide
                // it.
                if (offerType == "iap_subscribe") {
                    holder.weeklyFlag.visibility = View.VISIBLE
                } else {
                    holder.weeklyFlag.visibility = View.GONE
                }

                // Only positive counts are collected, always in the order follow, like, view,
                // comment, coin, so the list has at most five entries. That order decides which
                // slot each count lands in.
                val list = ArrayList<String>()
                if (item.buyFollow > 0) {
                    list.add("follow")
                }
                if (item.buyLike > 0) {
                    list.add("like")
                }
                if (item.buyView > 0) {
                    list.add("view")
                }
                if (item.buyComment > 0) {
                    list.add("comment")
                }
                if (item.buyCoin > 0) {
                    list.add("coin")
                }
                // When no count is positive, none of the right-side views are changed and they
                // keep their recycled state.
                if (list.isNotEmpty()) {
                    when {
                        // One count: only the left slot is used, and all the right-side slots and
                        // plus signs are hidden.
                        list.size == 1 -> {
                            holder.rightTwoLayout.visibility = View.GONE
                            holder.rightOneLayout.visibility = View.GONE // gone
                            holder.addIcon.visibility = View.GONE
                            holder.addIcon2.visibility = View.GONE
                            holder.onlyOneLayout.visibility = View.GONE
                            list.forEachIndexed { index, s ->
                                if (index == 0) {
                                    bindCountIcon(holder.leftIcon, holder.leftText, s, item)
                                }
                            }
                        }
                        // Two counts: the first goes in the left slot and the second in the first
                        // right slot.
                        list.size == 2 -> {
                            holder.rightTwoLayout.visibility = View.GONE
                            holder.rightOneLayout.visibility = View.VISIBLE // visible
                            holder.addIcon.visibility = View.VISIBLE
                            holder.addIcon2.visibility = View.GONE
                            holder.onlyOneLayout.visibility = View.GONE
                            list.forEachIndexed { index, s ->
                                if (index == 0) {
                                    bindCountIcon(holder.leftIcon, holder.leftText, s, item)
                                } else {
                                    bindCountIcon(
                                        holder.rightOneIcon,
                                        holder.rightOneCount,
                                        s,
                                        item
                                    )
                                }
                            }
                        }
                        // Three counts: these fill the left slot, the first right slot and the
                        // second right slot, in list order.
                        list.size == 3 -> {
                            holder.rightTwoLayout.visibility = View.VISIBLE // visible
                            holder.rightOneLayout.visibility = View.VISIBLE // visible
                            holder.addIcon.visibility = View.VISIBLE
                            holder.addIcon2.visibility = View.GONE
                            holder.onlyOneLayout.visibility = View.GONE
                            list.forEachIndexed { index, s ->
                                when (index) {
                                    0 -> {
                                        bindCountIcon(holder.leftIcon, holder.leftText, s, item)
                                    }
                                    1 -> {
                                        bindCountIcon(
                                            holder.rightOneIcon,
                                            holder.rightOneCount,
                                            s,
                                            item
                                        )

                                    }
                                    else -> {
                                        bindCountIcon(
                                            holder.rightTwoIcon,
                                            holder.rightTwoCount,
                                            s,
                                            item
                                        )

                                    }
                                }
                            }
                        }
                        // Four or more counts use every slot. Index 3 and, if there is one, index
                        // 4 both go to the only-one slot, so the last one wins. For example, with
                        // all five counts positive the coin count replaces the comment count
                        // there.
                        list.size >= 4 -> {
                            holder.rightTwoLayout.visibility = View.VISIBLE
                            holder.rightOneLayout.visibility = View.VISIBLE
                            holder.addIcon.visibility = View.VISIBLE
                            holder.addIcon2.visibility = View.VISIBLE
                            holder.onlyOneLayout.visibility = View.VISIBLE
                            list.forEachIndexed { index, s ->
                                when (index) {
                                    0 -> {
                                        bindCountIcon(holder.leftIcon, holder.leftText, s, item)
                                    }
                                    1 -> {
                                        bindCountIcon(
                                            holder.rightOneIcon,
                                            holder.rightOneCount,
                                            s,
                                            item
                                        )

                                    }
                                    2 -> {
                                        bindCountIcon(
                                            holder.rightTwoIcon,
                                            holder.rightTwoCount,
                                            s,
                                            item
                                        )

                                    }
                                    else -> {
                                        bindCountIcon(
                                            holder.onlyOneIcon,
                                            holder.onlyOneText,
                                            s,
                                            item
                                        )

                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Any other type shows a single count on the left, with its icon chosen by the
                // first keyword in the type.
                val layoutParams = holder.itemLayout.layoutParams
                layoutParams.height = ScreenUtils.dp2px(60f)
                holder.itemLayout.layoutParams = layoutParams
                holder.leftSubLayout.visibility = View.GONE
                holder.leftNotSubLayout.visibility = View.VISIBLE
                holder.addIcon.visibility = View.GONE
                holder.rightAddLayout.visibility = View.GONE
                holder.subDays.visibility = View.GONE
                holder.weeklyFlag.visibility = View.GONE


                if (offerType.contains("follow")) {
                    holder.leftIcon.setImageResource(R.drawable.ic_follow)
                    holder.leftText.text = item.buyFollow.toString()
                } else if (offerType.contains("like")) {
                    holder.leftIcon.setImageResource(R.drawable.ic_like)
                    holder.leftText.text = item.buyLike.toString()
                } else if (offerType.contains("view")) {
                    holder.leftIcon.setImageResource(R.drawable.ic_view)
                    holder.leftText.text = item.buyView.toString()
                } else if (offerType.contains("comment")) {
                    holder.leftIcon.setImageResource(R.drawable.ic_comment)
                    holder.leftText.text = item.buyComment.toString()
                }
            }

            // vipDisCount below 100 shows the remainder as an extra discount. For example, 80
            // shows "+20%off".
            if (item.vipDisCount < 100) {
                holder.vipOffText.visibility = View.VISIBLE
                holder.vipOffText.text = "+${(100 - item.vipDisCount)}%off"
            } else {
                holder.vipOffText.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a tap always uses the item that is
            // currently bound to this row.
            holder.itemView.setOnClickListener {
                onItemClick(item, itemList, currentItem)
            }
        }

    }

    /**
     * Handles a tap. It returns at once when ScreenUtils.isFastClick() is true. Otherwise it
     * decides between opening the buy page and posting ItemClickNewEvent to EventBus.
     */
    private fun onItemClick(item: Offer, itemList: ArrayList<Offer>, currentItem: OfferItem) {
        if (ScreenUtils.isFastClick()) return
        // TikTok offers and free offers are handled by the event subscriber instead of the buy page
        val notTiktok = appName.isNullOrEmpty() || !appName.lowercase(Locale.getDefault())
            .contains("tiktok")
        // The buy page opens only when appName does not contain "tiktok" and the type is not
        // "free". All other taps post the event with the item's type and the whole list.
        if (notTiktok && item.type != "free") {
            // When appName contains "instagram", two checks can stop the buy page: a missing
            // access cookie while InstagramChecker reports the app as installed, or too few coins
            // for a coin offer.
            if (!appName.isNullOrEmpty() && appName.lowercase(Locale.getDefault()).contains("instagram")) {
                // Posts the string "toLoginEvent" and stops; whoever subscribes to EventBus must
                // handle it.
                if (!InstagramSession(context).hasAccessCookie() && InstagramChecker.isInstagramInstalled()) {
                    EventBus.getDefault().post("toLoginEvent")
                    return
                }
                // An offer with no iap price is paid in coins. When the cached settings or user
                // are missing, the balance counts as 0, so any positive coin price posts
                // "COINS_NOT_ENOUGH_EVENT".
                if (item.iap.isNullOrEmpty()) {
                    val coins = AppConfigCache.instance.appSettings
                        ?.user?.coins ?: 0
                    if (item.coin > coins) {
                        EventBus.getDefault().post("COINS_NOT_ENOUGH_EVENT")
                        return
                    }
                }
            }
            // Tracking runs through ThreadUtils.execute, so the activity below starts without
            // waiting for it.
            ThreadUtils.execute { trackBuyEvent(item, currentItem) }
            // Both objects travel to BuyDetailActivity as Gson JSON strings under "item" and
            // "offer_item"; the receiver has to parse them back into the same classes.
            val gson = Gson()
            val intent = Intent(context, BuyDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("item", gson.toJson(item))
            bundle.putString("offer_item", gson.toJson(currentItem))
            bundle.putString("app_name", appName)
            bundle.putStringArrayList("intro_list", introList)
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else {
            EventBus.getDefault().post(ItemClickNewEvent(item, item.type, itemList))
        }
    }

    /**
     * Builds the analytics properties for a buy tap and sends them through EventTracker. Any
     * exception, such as a JSON error or an iap that is not a number, is caught, and the event is
     * then not sent.
     */
    private fun trackBuyEvent(item: Offer, currentItem: OfferItem) {
        try {
            val props = JSONObject()
            props.put(AnalyticsKeys.elementTypeKey(), "BUTTON")
            props.put(AnalyticsKeys.elementIdKey(), item.offerId)
            props.put(AnalyticsKeys.eventTypeKey(), "BUY_COMMODITY")
            props.put("country_zip_code", CountryUtils.getCountryZipCode(context.resources))
            props.put("deviceId", DeviceUtils.getDeviceId(AppContextHolder.appContext))
            // The page name is built from the OfferItem's secondTabName, so rows in different tabs
            // report different pages.
            props.put("page_url", "follower_${currentItem.secondTabName}_page")
            props.put("task_name", "commodity_click")
            props.put("offer_type", item.type)
            props.put("offer_id", item.offerId)
            // Income is the iap with "$" removed and read as a number. For example, "$4.99"
            // becomes 4.99. It is left out when iap is null or empty.
            if (!item.iap.isNullOrEmpty()) {
                props.put("income", item.iap?.replace("$", "")?.toDouble())
            }
            EventTracker.instance.trackClick(props)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills one slot with the icon and per-item count for a key from the list built in
     * onBindViewHolder. An unknown key leaves both views unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun bindCountIcon(
        icon: ImageView,
        countText: TextView,
        s: String,
        item: Offer
    ) {
        when (s) {
            "follow" -> {
                icon.setImageResource(R.drawable.ic_follow)
                countText.text = "${item.buyFollow}"
            }
            "like" -> {
                icon.setImageResource(R.drawable.ic_like)
                countText.text = "${item.buyLike}"
            }
            "view" -> {
                icon.setImageResource(R.drawable.ic_view)
                countText.text = "${item.buyView}"
            }
            "comment" -> {
                icon.setImageResource(R.drawable.ic_comment)
                countText.text = "${item.buyComment}"
            }
            "coin" -> {
                icon.setImageResource(R.drawable.ic_coin)
                countText.text = "${item.buyCoin}"
            }
        }
    }

    /**
     * Null data, or data whose newItems is null, is ignored and the current rows stay. The list
     * holds the same Offer objects as data, so changes made while binding, such as oldPrice, also
     * show up there. The whole list is redrawn because there is no per-item change information.
     */
    fun setItems(data: OfferItem?) {
        if (data != null && data.newItems != null) {
            offerItem = data
            this.offers = if (this.offers == null) {
                ArrayList()
            } else {
                this.offers!!.clear()
                this.offers
            }
            this.offers!!.addAll(data.newItems!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Checks only position 0, so a tiger row anywhere else is not refreshed. A null maxLikes
     * counts as 0.
     */
    fun refreshBigPoolCoins() {
        offers?.let { offers ->
            if (offers.isEmpty()) return
            if (offers[0].type == OfferType.tigerType()) {
                val maxLikes = AppConfigCache.instance.maxLikes ?: 0
                // The row is rebound only when the value actually changed. That rebind schedules
                // another tiger animation.
                if (maxLikes != offers[0].bigPoolCoins) {
                    offers[0].bigPoolCoins = maxLikes
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * The holder must be a TigerViewHolder; onBindViewHolder calls this only from the tiger
     * branch. The cast holds because a holder's class never changes.
     */
    private fun startTigerAnimation(holder: RecyclerView.ViewHolder) {
        tigerAnimator?.cancel()
        val fingerViewHolder = holder as TigerViewHolder
        // Moves the finger 0 to 20 pixels along X over 1500 ms with a bounce, repeating until it
        // is cancelled by the next start.
        tigerAnimator =
            ObjectAnimator.ofFloat(fingerViewHolder.fingerIcon, "translationX", 0f, 20f)
        tigerAnimator?.duration = 1500
        tigerAnimator?.interpolator = BounceInterpolator()

        tigerAnimator?.repeatCount = ObjectAnimator.INFINITE
        tigerAnimator?.start()
    }

}
