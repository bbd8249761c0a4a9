/*
 * Shows coin purchase offers as RecyclerView cards. Each card has a coin amount, a price, an
 * optional discount label with a struck-through earlier price, and a VIP bonus label picked from
 * the cached settings level. setData replaces the list and appendOffers adds to it, and each
 * redraws every row. Binding reads the offer plus AppConfigCache and SpUtils, and writes a derived
 * old price back into the offer so later binds reuse it. A tap hands the card's offer to the
 * CoinOfferClickListener.
 */
package app.rewards.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanravio.service.AppConfigCache
import com.lanravio.service.data.bean.reponse.CoinOffer
import com.tikbooster.fans.follower.like.app.R
import app.support.AppContextHolder
import app.support2.SpUtils
import app.support.ScreenUtils
import java.math.BigDecimal
import java.math.RoundingMode

class CoinOfferAdapter(private val clickListener: CoinOfferClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val offers = mutableListOf<CoinOffer>()
    /**
     * Buy-now label size, computed once per adapter: width is 35% of the screen and height keeps a
     * 378:129 ratio, so a 1080 px screen gives 378 × 129 px.
     */
    private var itemWidth = (0.35 * ScreenUtils.getScreenWidth(AppContextHolder.appContext)).toInt()
    private var itemHeight = itemWidth * 129 / 378

    /**
     * Adds after the current offers without clearing them.
     */
    fun appendOffers(newData: List<CoinOffer>) {
        offers.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offer = offers[position]
        val vh = holder as CoinOfferViewHolder

        // Level 2 gets the 5% label and any level from 3 up gets the 10% label; missing settings
        // count as level 0 and hide it.
        if (AppConfigCache.instance.appSettings?.level == 2) {
            vh.vipDiscountText.visibility = View.VISIBLE
            vh.vipDiscountText.text = "+5%off"
        } else if (AppConfigCache.instance.appSettings?.level ?: 0 >= 3) {
            vh.vipDiscountText.visibility = View.VISIBLE
            vh.vipDiscountText.text = "+10%off"
        } else {
            vh.vipDiscountText.visibility = View.GONE
        }

        vh.discountText.run {
            // The label shows 100 minus discount, so a discount of 0, or of 100 and above, hides
            // both price labels instead.
            if (offer.discount == 0 || 100 - offer.discount <= 0) {
                vh.discountText.visibility = View.INVISIBLE
                vh.oldPriceText.visibility = View.INVISIBLE
            } else {
                vh.discountText.visibility = View.VISIBLE
                vh.discountText.text =
                    (100 - offer.discount).toString() + "% " + holder.itemView.context.getString(R.string.m0)
                // These languages drop the localized suffix, so a discount of 80 reads "20%"; for
                // "ru" both labels are hidden.
                when (SpUtils.getString(holder.itemView.context, "language", "en")) {
                    "de", "es", "fr", "pt" -> {
                        vh.discountText.text = (100 - offer.discount).toString() + "%"
                    }
                    "ru" ->{
                        vh.discountText.visibility = View.INVISIBLE
                        vh.oldPriceText.visibility = View.INVISIBLE
                    }
                }
                try {
                    // A missing old price is derived from iap: "$3.99" with discount 80 gives 3.99
                    // / 0.8 = 4.9875, rounded to 4.99, and then the integer part plus ".99" makes
                    // "$4.99". Storing it in the offer means this runs once per offer.
                    if (offer.oldPrice.isNullOrEmpty()) {
                        val realCost = BigDecimal(offer.iap.replace("$", ""))
                            .divide(
                                BigDecimal(offer.discount.toDouble().div(100.0)),
                                2, RoundingMode.HALF_UP
                            ).toString()

                        val truncatedCost = if (realCost.contains(".")) {
                            val integerPart = realCost.substring(0, realCost.indexOf("."))
                            "${integerPart}.99"
                        } else {
                            realCost
                        }
                        offer.oldPrice = "$" + truncatedCost
                    }


                    // Tied to the discount label, which keeps the old price hidden in the "ru"
                    // case.
                    if (vh.discountText.visibility == View.VISIBLE) vh.oldPriceText.visibility = View.VISIBLE
                    vh.oldPriceText.text = offer.oldPrice.toString()
                    vh.oldPriceText.paintFlags = vh.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } catch (e: Exception) {
                    vh.oldPriceText.visibility = View.INVISIBLE
                    e.printStackTrace()
                }
            }
        }

        vh.coinCountText.run {
            text = offer.effect.toString()
        }
        if(!offer.originalPrice.isNullOrBlank()){
            vh.priceText.text = offer.originalPrice
        }else{
            vh.priceText.text = offer.iap
        }

        // Applied on every bind, with a 20 dp bottom margin.
        val layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
        layoutParams.bottomMargin = ScreenUtils.dp2px(20f)
        vh.buyNowText.layoutParams = layoutParams

        holder.itemView.setOnClickListener {
            clickListener.onCoinOfferClick(offer)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.eb, parent, false)
        return CoinOfferViewHolder(view)
    }

    /**
     * Null or empty input is ignored, leaving the current offers on screen.
     */
    fun setData(data: List<CoinOffer>?) {
        if (data.isNullOrEmpty()) {
            return
        }
        offers.clear()
        offers.addAll(data)
        notifyDataSetChanged()
    }

    interface CoinOfferClickListener {
        fun onCoinOfferClick(coinPrd: CoinOffer)
    }

    class CoinOfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val discountText: TextView = view.findViewById(R.id.l8)
        val coinIcon: ImageView = view.findViewById(R.id.ig)
        val coinCountText: TextView = view.findViewById(R.id.ij)
        val priceText: TextView = view.findViewById(R.id.a73)
        val oldPriceText: TextView = view.findViewById(R.id.a4k)
        val buyNowText: TextView = view.findViewById(R.id.gi)
        val contentLayout: LinearLayout = view.findViewById(R.id.j3)
        val line1: View = view.findViewById(R.id.line1)
        val line2: View = view.findViewById(R.id.ym)
        val vipDiscountText:TextView = view.findViewById(R.id.alb)

    }
}
