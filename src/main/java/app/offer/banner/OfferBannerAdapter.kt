/*
 * Binds a looping banner of purchasable offers, choosing per item between a subscription card and
 * a regular offer card, and filling prices, discounts, bundle contents and platform labels from
 * each Offer. getItemViewType reads the private offers copy to pick the view type, onCreateHolder
 * inflates the matching holder, and onBindView fills it. Offers with a positive limitTime get a
 * per-second countdown timer, tracked both by position and by holder so that rebinding cancels the
 * old one. When a timer finishes, it removes its offer from offers and passes a fresh copy to the
 * base adapter through setDatas. When animation is enabled, binding the item at real position 0
 * plays a one-off highlight slide instead of binding its content, and a delayed reset puts the
 * highlight back.
 */
package app.offer.banner

import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ScreenUtils
import app.support2.ThreadUtils
import app.support2.TimeFormatter
import com.lanravio.service.data.bean.reponse.Offer
import com.tikbooster.fans.follower.like.app.R
import com.youth.banner.adapter.BannerAdapter
import java.math.BigDecimal

/**
 * Wraps the banner library's BannerAdapter. datas goes to the base class, while a separate copy is
 * kept in offers, and expiry passes a copy of offers back through setDatas.
 */
class OfferBannerAdapter(context: Context, datas: MutableList<Offer>, listener: OfferClickListener) : BannerAdapter<Offer, RecyclerView.ViewHolder>(datas){
    /**
     * Turns on the highlight slide for the item at real position 0. It starts off and is changed
     * through setAnimEnabled.
     */
    private var animEnabled = false
    /**
     * Holds the running highlight animator, if any. One slot is shared by both card types, and the
     * reset helpers cancel it and set it back to null.
     */
    private var slideAnimator: ObjectAnimator? = null
    
    /**
     * Receives the bound Offer when a card is tapped, after fast repeat clicks are filtered out.
     */
    interface OfferClickListener {
        fun onOfferClick(offer: Offer)
    }
    private val context: Context?
    private val offers = ArrayList<Offer>(datas)
    private val listener: OfferClickListener?
    private val timers = SparseArray<CountDownTimer?>()
    /**
     * Timer last started for each holder, so a recycled holder bound at another position can stop
     * the countdown still writing into its countDownText.
     */
    private val holderTimers = HashMap<RecyclerView.ViewHolder, CountDownTimer>()

    init {
        this.context = context
        this.listener = listener
    }
    

    
    /**
     * Cancels each timer recorded per position. The entries stay in the map, and holderTimers is
     * left as it is.
     */
    fun cancelTimers() {
        for (i in 0 until timers.size()) {
            val timer = timers.get(timers.keyAt(i))
            timer?.cancel()
        }
    }

    /**
     * Fills one card from an Offer. A null holder or offer binds nothing. Any exception inside the
     * try is printed and leaves the card partly filled.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder?, offer: Offer?, position: Int, pageSize: Int) {
        if (holder == null) return
        if (holder is SubOfferHolder) {
            if (offer != null) {
                try { 
                    // On the item at real position 0 with animation enabled, this bind only plays
                    // the highlight slide.
                    if (getRealPosition(position) == 0 && animEnabled) {
                        holder.highlightView.visibility = android.view.View.VISIBLE
                        // Slides the highlight 75dp to the right, converted to pixels, over 500
                        // ms, once. The reset posted for 600 ms later runs after the slide has
                        // ended.
                        slideAnimator = android.animation.ObjectAnimator.ofFloat(holder.highlightView, "translationX", app.support.ScreenUtils.dp2px(75f).toFloat())
                        slideAnimator?.duration = 500
                        slideAnimator?.repeatCount = 0
                        slideAnimator?.start()
                        app.support2.ThreadUtils.postDelayed({
                            resetSubAnim(holder, this)
                        }, 600)
                        // Returning here skips the price, discount, timer and click setup for this
                        // bind.
                        return
                    }

                    // A non-empty originalPrice is shown as the current price; otherwise the iap
                    // string is shown.
                    if (!offer!!.originalPrice.isNullOrEmpty()) {
                        holder.priceNowText.text = offer!!.originalPrice
                    } else {
                        holder.priceNowText.text = offer!!.iap
                    }

                    // discount is read as the percentage of the full price that is paid: 70 shows
                    // a "30%" badge, and 100 or more hides the badge.
                    if (offer!!.discount < 100) {

                        holder.discountIconLayout.visibility = View.VISIBLE
                        holder.discountText.text = (100 - offer!!.discount).toString() + "%"
                        try {
                            // Work out the undiscounted price from the IAP price and the discount
                            if (offer!!.oldPrice.isNullOrEmpty() && offer!!.discount != 0) {
                                // Example: iap "$4.99" with discount 70 gives 4.99 / 0.7 = 7.128…,
                                // rounded half-up to two places as "7.13".
                                var oldPrice = offer!!.iap.replace("$", "").toBigDecimal().divide(BigDecimal(offer!!.discount.toDouble() / 100), 2, BigDecimal.ROUND_HALF_UP).toString();
                                if (oldPrice.contains(".")) {
                                    // The whole part is kept and the cents always become .99, so
                                    // "7.13" becomes "7.99" and oldPrice is stored as "$7.99".
                                    oldPrice = oldPrice.substring(0, oldPrice.indexOf(".")) + ".99"
                                }
                                // Written back to the Offer, so later binds of the same object
                                // find oldPrice set and skip the calculation.
                                offer!!.oldPrice = "$" + oldPrice
                            }
                        } catch (e: Exception) {
                            // An iap that does not parse as a number once "$" is removed throws
                            // NumberFormatException. It is caught here, so only the old-price step
                            // is skipped.
                            e.printStackTrace()
                        }
                    } else {
                        holder.discountIconLayout.visibility = View.GONE
                    }

                    if (!offer!!.platform.isNullOrEmpty()) {
                        holder.platformOfTwoText.text = offer!!.platform
                    } else {
                        holder.platformOfTwoText.text = ""
                    }

                    // cycle 7 shows "7 Days".
                    holder.daysText.text = offer!!.cycle.toString() + " Days"

                    // Total coins over the cycle: buyCoin 100 with cycle 7 shows "700".
                    holder.twoOfTwoText.text = (offer!!.buyCoin * offer!!.cycle).toString()
                    holder.twoIcon.setImageDrawable(context?.resources?.getDrawable(R.drawable.lo))

                    // The first positive amount, in the order follow, like, view, comment, fills
                    // the first line. Followers are multiplied by cycle, while likes, views and
                    // comments are multiplied by postTotal; for example, buyLike 50 with postTotal
                    // 4 shows "200".
                    if (offer!!.buyFollow > 0) {
                        holder.oneOfTwoText.text = (offer!!.buyFollow * offer!!.cycle).toString()
                        holder.oneIcon.setImageDrawable(context?.resources?.getDrawable(R.drawable.t7))
                    } else if (offer!!.buyLike > 0) {
                        holder.oneOfTwoText.text = (offer!!.buyLike * offer!!.postTotal).toString()
                        holder.oneIcon.setImageDrawable(context?.resources?.getDrawable(R.drawable.t8))
                    } else if (offer!!.buyView > 0) {
                        holder.oneOfTwoText.text = (offer!!.buyView * offer!!.postTotal).toString()
                        holder.oneIcon.setImageDrawable(context?.resources?.getDrawable(R.drawable.t9))
                    } else if (offer!!.buyComment > 0) {
                        holder.oneOfTwoText.text = (offer!!.buyComment * offer!!.postTotal).toString()
                        holder.oneIcon.setImageDrawable(context?.resources?.getDrawable(R.drawable.l3))
                    }

                    // vipDisCount 80 shows "+20%off" and "an additional 20% off". A value of 100
                    // or more hides the block.
                    if (offer!!.vipDisCount < 100) {
                        holder.vipDiscountLayout.visibility = View.VISIBLE
                        val discount = 100 - offer!!.vipDisCount;
                        holder.vipDiscountText.text = "+" + discount + "%off"
                        holder.vipDiscountDescText.text = "All purchases receive an additional $discount% off"
                    } else {
                        holder.vipDiscountLayout.visibility = View.GONE
                    }

                    if (offer!!.limitTime > 0) {
                        holder.countDownText.visibility = View.VISIBLE
                        // Both the timer stored for this position and the one tied to this holder
                        // are cancelled first. This way, neither an earlier bind of this position
                        // nor an earlier bind of this holder keeps ticking into the card.
                        var lastTimer = timers.get(position)
                        lastTimer?.cancel()
                        holderTimers[holder]?.cancel()
                        // Each bind starts again from the full limitTime in milliseconds, ticking
                        // every second, not from the time left on the cancelled timer.
                        val timer = SubOfferTimer(holder, offer, this, position, offer!!.limitTime)
                        timer.start()
                        timers.put(position, timer)
                        holderTimers[holder] = timer
                    } else {
                        holder.countDownText.visibility = View.GONE
                    }

                    // Taps that ScreenUtils.isFastClick flags are dropped. Otherwise the offer
                    // captured by this bind goes to the listener.
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (ScreenUtils.isFastClick()) {
                                return
                            }
                            listener?.onOfferClick(offer)
                        }
                    })

                } catch (e: Exception) {
                    // Any failure above stops this card's binding part way through and is only
                    // logged.
                    e.printStackTrace()
                }

            }
        } else {
            // Any holder that is not a SubOfferHolder is cast to NewOfferHolder, matching the two
            // types onCreateHolder creates.
            holder as NewOfferHolder
            if (offer != null) {
                try {
                    // Same one-off highlight slide as the subscription card, reset through
                    // resetNewAnim.
                    if (getRealPosition(position) == 0 && animEnabled) {
                        holder.highlightView.visibility = android.view.View.VISIBLE
                        slideAnimator = android.animation.ObjectAnimator.ofFloat(holder.highlightView, "translationX", app.support.ScreenUtils.dp2px(75f).toFloat())
                        slideAnimator?.duration = 500
                        slideAnimator?.repeatCount = 0
                        slideAnimator?.start()
                        app.support2.ThreadUtils.postDelayed({
                            resetNewAnim(holder, this)
                        }, 600)
                        return
                    }

                    if (!offer!!.originalPrice.isNullOrEmpty()) {
                        holder.priceNowText.text = offer!!.originalPrice
                    } else {
                        holder.priceNowText.text = offer!!.iap
                    }

                    // Unlike the subscription card, this card never hides the badge, so discount
                    // 100 shows "0%".
                    holder.discountText.text = (100 - offer!!.discount).toString() + "%"
                    try {
                        // Work out the undiscounted price from the IAP price and the discount
                        if (offer!!.oldPrice.isNullOrEmpty() && offer!!.discount != 0) {
                            var oldPrice = offer!!.iap.replace("$", "").toBigDecimal().divide(BigDecimal(offer!!.discount.toDouble() / 100), 2, BigDecimal.ROUND_HALF_UP).toString();
                            if (oldPrice.contains(".")) {
                                oldPrice = oldPrice.substring(0, oldPrice.indexOf(".")) + ".99"
                            }
                            offer!!.oldPrice = "$" + oldPrice
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // A type containing "package" marks a bundle. Its kinds are gathered in the
                    // fixed order follow, like, view, coin, comment, and that order decides which
                    // slot each kind fills.
                    if (!offer!!.type.isNullOrEmpty() && offer!!.type.contains("package")) {
                        holder.countText.visibility = View.GONE

                        val packList = ArrayList<String>()
                        if (offer!!.buyFollow > 0) {
                            packList.add("follow")
                        }
                        if (offer!!.buyLike > 0) {
                            packList.add("like")
                        }
                        if (offer!!.buyView > 0) {
                            packList.add("view")
                        }
                        if (offer!!.buyCoin > 0) {
                            packList.add("coin")
                        }
                        if (offer!!.buyComment > 0) {
                            packList.add("comment")
                        }

                        // Two kinds use the two-slot row: buyFollow 500 and buyLike 1000 put "500"
                        // with the follow icon first and "1000" with the like icon second. Other
                        // counts leave the three row layouts as they were and only hide countText.
                        if (packList.size == 2) {
                            holder.oneLayout.visibility = View.GONE
                            holder.twoLayout.visibility = View.VISIBLE
                            holder.threeLayout.visibility = View.GONE

                            if (!offer!!.platform.isNullOrEmpty()) {
                                holder.platformOfTwoText.visibility = android.view.View.VISIBLE
                                holder.platformOfTwoText.text = offer!!.platform
                            } else {
                                holder.platformOfTwoText.visibility = android.view.View.GONE
                            }

                            bindPackItem(packList[0], holder.oneOfTwoText, offer)
                            bindPackItem(packList[1], holder.twoOfTwoText, offer)

                        } else if (packList.size == 3) {
                            holder.oneLayout.visibility = View.GONE
                            holder.twoLayout.visibility = View.GONE
                            holder.threeLayout.visibility = View.VISIBLE

                            if (!offer!!.platform.isNullOrEmpty()) {
                                holder.platformOfThreeText.visibility = android.view.View.VISIBLE
                                holder.platformOfThreeText.text = offer!!.platform
                            } else {
                                holder.platformOfThreeText.visibility = android.view.View.GONE
                            }

                            bindPackItem(packList[0], holder.oneOfThreeText, offer)
                            bindPackItem(packList[1], holder.twoOfThreeText, offer)
                            bindPackItem(packList[2], holder.threeOfThreeText, offer)
                        }
                    } else {
                        // A single-item offer shows the one-item row, with its platform label
                        // hidden when platform is empty.
                        if (!offer!!.platform.isNullOrEmpty()) {
                            holder.onePlatformText.visibility = android.view.View.VISIBLE
                            holder.onePlatformText.text = offer!!.platform
                        } else {
                            holder.onePlatformText.visibility = android.view.View.GONE
                        }

                        holder.oneLayout.visibility = View.VISIBLE
                        holder.countText.visibility = View.VISIBLE
                        holder.twoLayout.visibility = View.GONE
                        holder.threeLayout.visibility = View.GONE

                        // The first positive amount, in the order follow, like, view, coin,
                        // comment, is shown with its unit; for example, buyLike 200 gives "200
                        // Likes". Unlike the subscription card, the amount is not multiplied.
                        if (offer!!.buyFollow > 0) {
                            holder.countText.text = offer!!.buyFollow.toString() + " Followers"
                            holder.oneIcon.setImageResource(R.drawable.ot)
                        } else if (offer!!.buyLike > 0) {
                            holder.countText.text = offer!!.buyLike.toString() + " Likes"
                            holder.oneIcon.setImageResource(R.drawable.ox)
                        } else if (offer!!.buyView > 0) {
                            holder.countText.text = offer!!.buyView.toString() + " Views"
                            holder.oneIcon.setImageResource(R.drawable.oz)
                        } else if (offer!!.buyCoin > 0) {
                            holder.countText.text = offer!!.buyCoin.toString() + " Coins"
                            holder.oneIcon.setImageResource(R.drawable.kr)
                        } else if (offer!!.buyComment > 0) {
                            holder.countText.text = offer!!.buyComment.toString() + " Comments"
                            holder.oneIcon.setImageResource(R.drawable.ov)
                        }
                    }

                    // Same cancel-then-start sequence as the subscription card, using a
                    // NewOfferTimer.
                    if (offer!!.limitTime > 0) {
                        holder.countDownText.visibility = View.VISIBLE
                        var lastTimer = timers.get(position)
                        lastTimer?.cancel()
                        holderTimers[holder]?.cancel()
                        val timer = NewOfferTimer(holder, offer, this, position, offer!!.limitTime)
                        timer.start()
                        timers.put(position, timer)
                        holderTimers[holder] = timer
                    } else {
                        holder.countDownText.visibility = View.GONE
                    }

                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (ScreenUtils.isFastClick()) {
                                return
                            }
                            listener?.onOfferClick(offer)
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // 0: limited subscription layout, 1: limited offer layout
    override fun getItemViewType(position: Int): Int {
        // With no offers, the regular card type is returned rather than indexing an empty list.
        if (offers.isEmpty()) return 1
        // getRealPosition maps the banner's looped positions onto the data.
        val offer = offers[getRealPosition(position)]
        // Only the exact type "iap_limit_subscribe" selects the subscription card; any other type,
        // or null, gives 1.
        return if (offer?.type == "iap_limit_subscribe") 0 else 1
    }

    /**
     * viewType 0 inflates layout e2 into a SubOfferHolder, and anything else inflates e1 into a
     * NewOfferHolder. attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.e2, parent, false)
            SubOfferHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.e1, parent, false)
            NewOfferHolder(view)
        }
    }

    /**
     * Takes effect on the next bind of the item at real position 0.
     */
    fun setAnimEnabled(enabled: Boolean) {
        animEnabled = enabled
    }

    /**
     * Writes the count for one bundle kind into tv, with that kind's icon as the left compound
     * drawable. An unknown kind leaves tv unchanged.
     */
    fun bindPackItem(type: String, tv: TextView, offer: Offer) {
        when (type) {
            "like" -> {
                tv.text = offer.buyLike.toString()
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ow, 0, 0, 0)
            }
            "view" -> {
                tv.text = offer.buyView.toString()
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oy, 0, 0, 0)
            }
            "comment" -> {
                tv.text = offer.buyComment.toString()
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ou, 0, 0, 0)
            }
            "follow" -> {
                tv.text = offer.buyFollow.toString()
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.os, 0, 0, 0)
            }
            "coin" -> {
                tv.text = offer.buyCoin.toString()
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kr, 0, 0, 0)
            }
        }
    }

    /**
     * Counts down limitTime milliseconds in one-second steps for a regular card, writing the
     * remaining time to its holder and removing the offer when it finishes. It keeps the holder it
     * was created with until onBindView cancels it.
     */
    class NewOfferTimer(
        private val holder: NewOfferHolder,
        private val offer: Offer,
        private val adapter: OfferBannerAdapter,
        private val position: Int,
        limitTime: Long
    ) : CountDownTimer(limitTime, 1000) {
        /**
         * Text updates are posted through ThreadUtils.runOnUiThread because they touch views.
         */
        override fun onTick(millisUntilFinished: Long) {
            ThreadUtils.runOnUiThread { updateCountdown(holder, millisUntilFinished) }
        }

        override fun onFinish() {
            // On expiry the offer is taken out of the data list and the banner redraws.
            ThreadUtils.runOnUiThread { notifyExpired(offer, adapter, position) }
        }

        private fun updateCountdown(holder: NewOfferHolder, millisUntilFinished: Long) {
            // TimeFormatter.formatTime turns the remaining milliseconds into the text shown on the
            // card.
            val timeString = TimeFormatter.formatTime(millisUntilFinished)
            holder.countDownText.text = timeString
        }

        /**
         * Removal works on the adapter's private copy. A new ArrayList of it is then handed to
         * setDatas, so the base adapter and offers never share one list.
         */
        private fun notifyExpired(offer: Offer, adapter: OfferBannerAdapter, position: Int) {
            if (offer!!.limitTime > 0) {
                try {
                    adapter.offers.remove(offer)
                    adapter.setDatas(ArrayList(adapter.offers))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same countdown and expiry behaviour as NewOfferTimer, typed for the subscription card's
     * holder.
     */
    class SubOfferTimer(
        private val holder: SubOfferHolder,
        private val offer: Offer,
        private val adapter: OfferBannerAdapter,
        private val position: Int,
        limitTime: Long
    ) : CountDownTimer(limitTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            ThreadUtils.runOnUiThread { updateCountdown(holder, millisUntilFinished) }
        }

        override fun onFinish() {
            ThreadUtils.runOnUiThread { notifyExpired(offer, adapter, position) }
        }

        private fun updateCountdown(holder: SubOfferHolder, millisUntilFinished: Long) {
            val timeString = TimeFormatter.formatTime(millisUntilFinished)
            holder.countDownText.text = timeString
        }

        /**
         * ArrayList.remove matches by equals and drops only the first matching offer.
         */
        private fun notifyExpired(offer: Offer, adapter: OfferBannerAdapter, position: Int) {
            if (offer!!.limitTime > 0) {
                try {
                    adapter.offers.remove(offer)
                    adapter.setDatas(ArrayList(adapter.offers))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * View lookups for the regular card in layout e1: the single-item row, the two- and three-slot
     * bundle rows, price, discount, countdown and highlight.
     */
    class NewOfferHolder(view: View) : RecyclerView.ViewHolder(view) {
        public val countDownText: TextView = view.findViewById(R.id.y9)

        public val oneLayout: RelativeLayout = view.findViewById(R.id.a4t)
        public val countText: TextView = view.findViewById(R.id.ya)
        public val oneIcon: ImageView = view.findViewById(R.id.a4r)
        public val onePlatformText: TextView = view.findViewById(R.id.a4x)

        public val discountText = view.findViewById<TextView>(R.id.ye)
        public val priceNowText = view.findViewById<TextView>(R.id.yi)

        public val highlightView: ImageView = view.findViewById(R.id.s4)

        public val oneOfThreeText: TextView = view.findViewById(R.id.a4v)
        public val twoOfThreeText: TextView = view.findViewById(R.id.aj8)
        public val threeOfThreeText: TextView = view.findViewById(R.id.adv)
        public val platformOfThreeText: TextView = view.findViewById(R.id.a67)

        public val platformOfTwoText: TextView = view.findViewById(R.id.a68)

        public val oneOfTwoText: TextView = view.findViewById(R.id.a4w)
        public val twoOfTwoText: TextView = view.findViewById(R.id.aj9)

        public val twoLayout: RelativeLayout = view.findViewById(R.id.aj6)
        public val threeLayout: RelativeLayout = view.findViewById(R.id.adu)

        private val addOfTwo = view.findViewById<ImageView>(R.id.cz)
        private val addOfThree = view.findViewById<ImageView>(R.id.cx)
        private val addOfThree2 = view.findViewById<ImageView>(R.id.cy)

    }

    /**
     * View lookups for the subscription card in layout e2. It uses the same ids as the regular
     * card for discount, price, countdown, highlight and the two-slot texts.
     */
    class SubOfferHolder(view: View) : RecyclerView.ViewHolder(view) {

        public val discountIconLayout: RelativeLayout = view.findViewById(R.id.sr)
        public val discountText: TextView = view.findViewById(R.id.ye)
        public val priceNowText: TextView = view.findViewById(R.id.yi)

        public val daysText: TextView = view.findViewById(R.id.ke)

        public val oneOfTwoText: TextView = view.findViewById(R.id.a4w)
        public val twoOfTwoText: TextView = view.findViewById(R.id.aj9)

        public val platformOfTwoText: TextView = view.findViewById<TextView>(R.id.a68)

        public val oneIcon: ImageView = view.findViewById(R.id.a4u)
        public val twoIcon: ImageView = view.findViewById(R.id.aj7)

        public val vipDiscountLayout: LinearLayout = view.findViewById(R.id.ald)
        public val vipDiscountText: TextView = view.findViewById(R.id.ale)
        public val vipDiscountDescText: TextView = view.findViewById(R.id.alc)


        public val countDownText: TextView = view.findViewById(R.id.y9)

        public val highlightView: ImageView = view.findViewById(R.id.s4)
    }
    

    /**
     * Returns the highlight to its start offset and hides it. It then cancels and clears the
     * shared animator, so the next bind at real position 0 creates a new one.
     */
    private fun resetSubAnim(holder: SubOfferHolder, adapter: OfferBannerAdapter) {
        holder.highlightView.translationX = 0f
        holder.highlightView.visibility = android.view.View.GONE
        adapter.slideAnimator?.cancel()
        adapter.slideAnimator = null
    }

    /**
     * Same reset for the regular card's highlight.
     */
    private fun resetNewAnim(holder: NewOfferHolder, adapter: OfferBannerAdapter) {
        holder.highlightView.translationX = 0f
        holder.highlightView.visibility = android.view.View.GONE
        adapter.slideAnimator?.cancel()
        adapter.slideAnimator = null
    }

}
