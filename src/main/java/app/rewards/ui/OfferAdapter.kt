/*
 * Renders a list of offers where each item is either a section header (type 0) or an offer row
 * (type 1). Both kinds share one layout, and binding shows or hides its parts. For offer rows,
 * buyType picks the product group and offerType picks coin or in-app pricing. isFree, discount and
 * originalPrice then adjust the price area and badges. The list passed to the constructor is read
 * by binding and changed in place by removeFreeItems and updatePrice, each of which notifies the
 * view afterwards. Taps on offer rows go to the single listener registered through
 * setOnOfferClickListener, together with the row position.
 */
package app.rewards.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.lanravio.service.data.OrderItem
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tikbooster.fans.follower.like.app.R

import app.support2.SpUtils

/**
 * data may be null. In that case getItemCount reports 0, and removeFreeItems, updatePrice and
 * binding do nothing because each goes through data?.let.
 */
class OfferAdapter(private val context: Context, val data: MutableList<OrderItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnOfferClickListener? = null

    /**
     * Loaded once per adapter and reused as the left-hand compound drawable of every paid coin
     * price. It is null if the context has no resources.
     */
    private val placeholderDrawable: Drawable? = context.resources?.getDrawable(R.drawable.lo)

    // 删除免费的offer项
    fun removeFreeItems() {
        data?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().isFree) {
                    iterator.remove()
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Receives the item and the adapter position captured when the row was last bound, not looked
     * up at tap time.
     */
    open interface OnOfferClickListener {
        fun onOfferClick(offer: OrderItem, position: Int)
    }

    /**
     * Passing null unregisters the listener. Taps then only reach the analytics call.
     */
    fun setOnOfferClickListener(listener: OnOfferClickListener?) {
        this.listener = listener
    }

    /**
     * Stores a price string that later binds show instead of item.iap for in-app offers and
     * buyType 2 rows. Only this row is redrawn. position must be a valid index into data. Null
     * data makes the call a no-op.
     */
    fun updatePrice(position: Int, originalPrice: String) {
        data?.let {
            it[position].originalPrice = originalPrice
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = data?.size ?: 0

    /**
     * Returns 0 for header items and 1 for every other type value. Null or empty data also yields
     * 1. onCreateViewHolder ignores the result, so the type only affects how RecyclerView pools
     * holders, not which layout is inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data != null && data.size > 0 && data.get(position).type == 0) {
            0
        } else {
            1
        }
    }

    /**
     * Every branch sets visibility explicitly because holders are recycled between headers, paid,
     * free and differently grouped offers. Any view left untouched keeps the state from whatever
     * item the holder showed last.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        data?.let {
            val item = it.get(position)
            val offerHolder = holder as OfferViewHolder
            // Items whose type is neither 0 nor 1 change nothing, so the holder keeps its previous
            // content.
            when (item.type) {
                0 -> {
                    // 显示标题布局，隐藏普通布局
                    offerHolder.titleLayout.visibility = View.VISIBLE
                    offerHolder.commonLayout.visibility = View.GONE
                    offerHolder.commonLayoutNew.visibility = View.GONE
                    // Title and label strings depend on the group. A buyType other than 0, 1 or 2
                    // leaves both texts as the holder last had them.
                    when (item.buyType) {
                        0 -> {
                            offerHolder.title.setText(context.getResources().getString(R.string.pm));
                            offerHolder.label.setText(context.getResources().getString(R.string.pp));
                        }

                        1 -> {
                            offerHolder.title.setText(context.getResources().getString(R.string.pn));
                            offerHolder.label.setText(context.getResources().getString(R.string.pq));
                        }

                        2 -> {
                            offerHolder.title.setText(context.getResources().getString(R.string.po));
                            offerHolder.label.setText(context.getResources().getString(R.string.pr));
                        }

                        else -> {}
                    }
                }

                1 -> {
                    // 隐藏标题布局，显示普通布局
                    offerHolder.titleLayout.visibility = View.GONE
                    offerHolder.commonLayout.visibility = View.GONE
                    offerHolder.commonLayoutNew.visibility = View.VISIBLE

                    // 设置点击事件
                    holder.itemView?.setOnClickListener { v ->
                        listener?.onOfferClick(item, position)
                        v?.let { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
                    }
                    // Hides the divider under the last item only. With 5 items, position 4 hides
                    // it and positions 0 to 3 show it.
                    if (position === it.size - 1) {
                        offerHolder.commonDivide.visibility = View.GONE
                    } else {
                        offerHolder.commonDivide.visibility = View.VISIBLE
                    }

                    // The badge appears when discount is non-zero and below 100, and it shows the
                    // remainder as a percentage. For example, a discount of 30 shows "70%". A
                    // discount of 0 or anything from 100 up hides both badge views.
                    if (item.discount != 0 && (100 - item.discount) > 0) {
                        offerHolder.buyOffText.visibility = View.VISIBLE
                        offerHolder.iconDiscount.visibility = View.VISIBLE
                        offerHolder.buyOffText.setText("${100 - item.discount}%")
                        // Reads the saved language with "en" as the default. "ru" hides the badge
                        // that was just shown. The listed languages set the same percentage text
                        // again, and any other language keeps it as set above.
                        val language = SpUtils.getString(context, "language", "en")
                        when (language) {
                            "ru" -> {
                                // 俄语隐藏折扣
                                offerHolder.buyOffText.visibility = View.GONE
                                offerHolder.iconDiscount.visibility = View.GONE
                            }

                            "de", "es", "fr", "pt" -> {
                                offerHolder.buyOffText.setText("${100 - item.discount}%")
                            }
                        }
                    } else {
                        offerHolder.buyOffText.visibility = View.GONE
                        offerHolder.iconDiscount.visibility = View.GONE
                    }
                    // Runs after the discount block, so its branches can override the badge. Coin
                    // offers in groups 0 and 1 hide iconDiscount again, while buyOffText keeps
                    // whatever the discount block chose.
                    when (item.buyType) {
                        // Group 2 shows lay3, the only one of the three lay groups that binding
                        // ever makes visible, and fills it with day1 and day2. The price uses
                        // originalPrice when it is non-blank and item.iap otherwise.
                        2 -> {
                            offerHolder.lay1.visibility = View.GONE
                            offerHolder.lay2.visibility = View.GONE
                            offerHolder.lay3.visibility = View.VISIBLE
                            offerHolder.weekFollowerNum.setText(item.day1.toString())
                            offerHolder.weekCoinNum.setText(item.day2.toString())
                            if (item.originalPrice != null && !item.originalPrice.isBlank()) {
                                offerHolder.coinCount.setText(item.originalPrice)
                            } else {
                                offerHolder.coinCount.setText(item.iap)
                            }
                            offerHolder.coinCount.setTextColor(Color.parseColor("#FFFFFF"));
                            offerHolder.coinIcon.visibility = View.GONE
                            offerHolder.coinWrapper.background = context.getResources().getDrawable(R.drawable.ve);
                            offerHolder.coinCount.background = context.getResources().getDrawable(R.drawable.cr);
                            // Clears any left-hand drawable so a recycled view that showed a paid
                            // coin price does not keep the coin icon next to this price.
                            offerHolder.coinCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }

                        // Group 1 hides all three lay groups and writes its amount into heartCount
                        // and x2Str, using its own icon and string.
                        1 -> {
                            offerHolder.lay1.visibility = View.GONE
                            offerHolder.lay2.visibility = View.GONE
                            offerHolder.lay3.visibility = View.GONE

                            offerHolder.itemIcon.setImageResource(R.drawable.ls)
                            offerHolder.x2Str.setText("x " + context.getString(R.string.qa))
                            offerHolder.itemInfo.setText(context.getString(R.string.qa).toString())

                            // An offerType other than "coin" or "iap" leaves the price area, the
                            // counts and the coin icon as the previous bind left them.
                            when (item.offerType) {
                                "coin" -> {
                                    offerHolder.heartCount.setText("${item.effect}")
                                    offerHolder.itemCountText.setText("${item.effect}")
                                    // Free coin offers show a fixed string instead of a number,
                                    // use their own wrapper and price backgrounds, and have no
                                    // coin icon or leading drawable.
                                    if (item.isFree) {
                                        offerHolder.coinCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                        offerHolder.coinCount.setText(context.getString(R.string.gr))
                                        offerHolder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                                        offerHolder.coinIcon.visibility = View.GONE
                                        offerHolder.coinWrapper.background =
                                            context.getResources().getDrawable(R.drawable.vd);
                                        offerHolder.coinCount.background = context.getResources().getDrawable(R.drawable.pj);
                                        offerHolder.iconDiscount.visibility = View.GONE
                                    } else {
                                        // Paid coin offers show the coin cost with
                                        // placeholderDrawable on its left and the coin icon
                                        // visible, while the discount icon is forced off.
                                        offerHolder.coinCount.setText(item.coins.toString())
                                        offerHolder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                                        offerHolder.coinIcon.visibility = View.VISIBLE
                                        offerHolder.coinWrapper.background =
                                            context.getResources().getDrawable(R.drawable.ve);
                                        offerHolder.coinCount.background =
                                            context.getResources().getDrawable(R.drawable.cr);
                                        offerHolder.iconDiscount.visibility = View.GONE
                                        offerHolder.coinCount.setCompoundDrawablesWithIntrinsicBounds(placeholderDrawable, null, null, null);
                                    }
                                }

                                "iap" -> {
                                    // In-app offers show a price string: originalPrice when it is
                                    // non-blank, as set through updatePrice, otherwise item.iap.
                                    // Here iconDiscount stays as the discount block set it.
                                    offerHolder.heartCount.setText("${item.effect}")
                                    offerHolder.itemCountText.setText("${item.effect}")
                                    if (item.originalPrice != null && !item.originalPrice.isBlank()) {
                                        offerHolder.coinCount.setText(item.originalPrice)
                                    } else {
                                        offerHolder.coinCount.setText(item.iap)
                                    }
                                    offerHolder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                                    offerHolder.coinIcon.visibility = View.GONE
                                    offerHolder.coinWrapper.background =
                                        context.getResources().getDrawable(R.drawable.ve);
                                    offerHolder.coinCount.background = context.getResources().getDrawable(R.drawable.cr);
                                    offerHolder.coinCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                }
                            }
                        }

                        // Group 0 mirrors group 1 field for field. The differences are that the
                        // amount goes to followerCount and x1Str, and a different icon and string
                        // are used.
                        0 -> {
                            offerHolder.lay1.visibility = View.GONE
                            offerHolder.lay2.visibility = View.GONE
                            offerHolder.lay3.visibility = View.GONE

                            offerHolder.itemIcon.setImageResource(R.drawable.lj)
                            offerHolder.x1Str.setText("x " + context.getString(R.string.q_))
                            offerHolder.itemInfo.setText(context.getString(R.string.q_).toString())

                            when (item.offerType) {
                                "coin" -> {
                                    offerHolder.followerCount.setText("${item.effect}")
                                    offerHolder.itemCountText.setText("${item.effect}")
                                    if (item.isFree) {
                                        offerHolder.coinCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                        offerHolder.coinCount.setText(context.getString(R.string.gr))
                                        offerHolder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                                        offerHolder.coinIcon.visibility = View.GONE
                                        offerHolder.coinWrapper.background =
                                            context.getResources().getDrawable(R.drawable.vd);
                                        offerHolder.coinCount.background = context.getResources().getDrawable(R.drawable.pj);
                                        offerHolder.iconDiscount.visibility = View.GONE
                                    } else {
                                        offerHolder.coinCount.setText(item.coins.toString())
                                        offerHolder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                                        offerHolder.coinIcon.visibility = View.VISIBLE
                                        offerHolder.coinWrapper.background =
                                            context.getResources().getDrawable(R.drawable.ve);
                                        offerHolder.coinCount.background =
                                            context.getResources().getDrawable(R.drawable.cr);
                                        offerHolder.iconDiscount.visibility = View.GONE
                                        offerHolder.coinCount.setCompoundDrawablesWithIntrinsicBounds(placeholderDrawable, null, null, null);
                                    }
                                }

                                "iap" -> {
                                    offerHolder.followerCount.setText("${item.effect}")
                                    offerHolder.itemCountText.setText("${item.effect}")
                                    if (item.originalPrice != null && !item.originalPrice.isBlank()) {
                                        offerHolder.coinCount.setText(item.originalPrice)
                                    } else {
                                        offerHolder.coinCount.setText(item.iap)
                                    }
                                    offerHolder.coinCount.setTextColor(Color.parseColor("#FFFFFF"))
                                    offerHolder.coinIcon.visibility = View.GONE
                                    offerHolder.coinWrapper.background =
                                        context.getResources().getDrawable(R.drawable.ve);
                                    offerHolder.coinCount.background = context.getResources().getDrawable(R.drawable.cr);
                                    offerHolder.coinCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * viewType is not consulted, so headers and offers share one layout and differ only in which
     * parts binding makes visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ea, parent, false)
        return OfferViewHolder(view)
    }

    /**
     * Resolves every child view once, when the holder is created. title is found through an id
     * from the butterknife R class, while every other view uses the app's own R.
     */
    class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Shown only for header items. Offer rows hide it.
         */
        val titleLayout: ConstraintLayout = itemView.findViewById(R.id.af1)
        val title: TextView = itemView.findViewById(butterknife.R.id.title)
        val label: TextView = itemView.findViewById(R.id.wp)

        // 普通布局相关视图
        val commonLayout: ConstraintLayout = itemView.findViewById(R.id.iv)
        val buyOffText: TextView = itemView.findViewById(R.id.gj) // 购买折扣

        /**
         * Holds the price. Its background switches between the free and the paid drawable on each
         * bind.
         */
        val coinWrapper: LinearLayout = itemView.findViewById(R.id.z6)

        val coinIcon: ImageView = itemView.findViewById(R.id.v4)
        val coinCount: TextView = itemView.findViewById(R.id.agu)


        /**
         * lay1 and lay2 are hidden by every bound offer row. lay3 is shown only for group 2.
         */
        val lay1: ConstraintLayout = itemView.findViewById(R.id.xa)
        val followerCount: TextView = itemView.findViewById(R.id.aga)
        val x1Str: TextView = itemView.findViewById(R.id.amp)
        val lay2: ConstraintLayout = itemView.findViewById(R.id.xb)
        val heartCount: TextView = itemView.findViewById(R.id.agb)
        val x2Str: TextView = itemView.findViewById(R.id.amq)
        val lay3: ConstraintLayout = itemView.findViewById(R.id.xc)
        val weekFollowerNum: TextView = itemView.findViewById(R.id.am1)
        val weekCoinNum: TextView = itemView.findViewById(R.id.am0)


        /**
         * Visible under every offer row except the last one in data.
         */
        val commonDivide: View = itemView.findViewById(R.id.iu)


        /**
         * The container shown for offer rows. Both bound row types hide commonLayout instead.
         */
        val commonLayoutNew: RelativeLayout = itemView.findViewById(R.id.iw) // 新的普通布局
        val itemIcon: SimpleDraweeView = itemView.findViewById(R.id.uh) // 产品图标
        val itemCountText: TextView = itemView.findViewById(R.id.uc) // 数量和类型文本
        val itemInfo: TextView = itemView.findViewById(R.id.ui) // 产品效果文本

        /**
         * Shown together with buyOffText by the discount check. It can then be hidden again for
         * Russian or for coin offers in groups 0 and 1.
         */
        val iconDiscount: RelativeLayout = itemView.findViewById(R.id.sr) // 折扣图标
    }

    companion object

}
