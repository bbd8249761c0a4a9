/*
 * Shows a list of media items with one selected row, keeps the index of that row and tells a
 * listener when the selection moves to another row. Data comes in through addMedia, replaceMedia
 * or setData. Each of these ignores null and redraws the whole list. A full bind draws the
 * picture, the id text and the selected or unselected styling, and it installs a click handler. A
 * click then notifies only the two affected rows with a payload, and the payload overload restyles
 * them without rebinding content. selectedPosition is shared by binding, clicks and
 * getSelectedMedia.
 */
package app.rewards.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.lanravio.service.data.bean.reponse.FeedTask.Media
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tikbooster.fans.follower.like.app.R

import app.support.AppContextHolder
import app.support.ScreenUtils

class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mediaList = ArrayList<Media>()

    /**
     * Starts at 0, so the first row is styled as selected and returned by getSelectedMedia as soon
     * as data exists. addMedia, replaceMedia and setData never change it.
     */
    private var selectedPosition = 0

    // 计算图片宽高，高为宽的 4/3
    private val itemWidth: Int = (ScreenUtils.getScreenWidth(AppContextHolder.appContext) -
            ScreenUtils.dp2px(40f)) / 3
    /**
     * Worked example: if dp2px(40f) gives 120 on a 1080px-wide screen, the width is (1080 - 120) /
     * 3 = 320 and the height is 320 * 4 / 3 = 426 after integer truncation.
     */
    private val itemHeight: Int = itemWidth * 4 / 3

    /**
     * Returns null only when the list is empty. Otherwise it indexes the list directly with
     * selectedPosition, so that index must be below the current size.
     */
    fun getSelectedMedia(): Media? {
        return if (mediaList.isEmpty()) null else mediaList[selectedPosition]
    }

    /**
     * Appends to the existing items and leaves selectedPosition as it is. A null argument changes
     * nothing and triggers no redraw.
     */
    fun addMedia(mediaList: List<Media>?) {
        if (mediaList != null) {
            this.mediaList.addAll(mediaList)
            notifyDataSetChanged()
        }
    }

    /**
     * The parameter shadows the field, so the explicit this. is what targets the stored list. The
     * method clears it and refills it in one step, then redraws every row.
     */
    fun replaceMedia(mediaList: List<Media>?) {
        if (mediaList != null) {
            this.mediaList.clear()
            this.mediaList.addAll(mediaList)
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the index only and notifies nothing. Rows already on screen keep their old styling
     * until they are rebound.
     */
    fun setSelectedPosition(pos: Int) {
        this.selectedPosition = pos
    }

    override fun getItemCount(): Int {
        return if (mediaList.isEmpty()) 0 else mediaList.size
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself. The same layout is
     * inflated whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.fq, parent, false
        )
        return MediaViewHolder(view)
    }

    /**
     * Partial bind path. Clicks notify rows with payload 1, so this branch only swaps the check
     * icon and background. The picture, the text and the click listener stay as the last full bind
     * left them. With no payloads, the default implementation forwards to the two-argument
     * overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val mediaHolder = holder as MediaViewHolder
            if (selectedPosition == position) {
                mediaHolder.checkedIcon.setImageResource(R.drawable.e4)
                mediaHolder.postContainer.setBackgroundResource(R.drawable.tc)
            } else {
                mediaHolder.checkedIcon.setImageResource(R.mipmap.p)
                mediaHolder.postContainer.setBackgroundResource(R.drawable.td)
            }
        }
    }

    /**
     * Behaves exactly like replaceMedia: null is ignored, otherwise the list is cleared, refilled
     * and fully redrawn.
     */
    fun setData(mediaList: List<Media>?) {
        if (mediaList != null) {
            this.mediaList.clear()
            this.mediaList.addAll(mediaList)
            notifyDataSetChanged()
        }
    }

    /**
     * Full bind. It applies the selection styling, loads the picture and id, and sets a click
     * handler that captures this row's position and media at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (mediaList == null) return
        val media = mediaList[position]
        val mediaHolder = holder as MediaViewHolder
        if (selectedPosition == position) {
            mediaHolder.checkedIcon.setImageResource(R.drawable.e4)
            mediaHolder.postContainer.setBackgroundResource(R.drawable.tc)
        } else {
            mediaHolder.checkedIcon.setImageResource(R.mipmap.p)
            mediaHolder.postContainer.setBackgroundResource(R.drawable.td)
        }
        mediaHolder.videoPic.setImageURI(media.picture)
        mediaHolder.linkText.setText(media.id)
        mediaHolder.itemView?.let { hw ->
            hw.setOnClickListener { view ->
                if (selectedPosition != position) {
                    // The old row is notified before selectedPosition is overwritten, otherwise
                    // its index would be lost. Example: selection at 2, tap row 5. Rows 2 and 5
                    // get payload redraws, 5 becomes selected and the listener receives row 5's
                    // media.
                    notifyItemChanged(selectedPosition, 1)
                    selectedPosition = position
                    notifyItemChanged(position, 1)
                    listener?.onMediaSelected(media)
                } else {
                    // Tapping the selected row resets selectedPosition to 0 and notifies this row
                    // and row 0. The listener is not called.
                    selectedPosition = 0
                    notifyItemChanged(position, 1)
                    notifyItemChanged(0, 1)
                }
                // Reports the click to the analytics helper in both branches, after the selection
                // state has been updated.
                view?.let { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
            }
        }
    }

    /**
     * Starts null. While it is null, selection changes update the rows but notify no one.
     */
    private var listener: OnMediaSelectListener? = null

    /**
     * Called only when the selection moves to a different row. A tap on the already selected row
     * does not call it.
     */
    interface OnMediaSelectListener {
        fun onMediaSelected(media: Media?)
    }

    /**
     * Looks up the four child views once, when the holder is created, so binding reuses them
     * without searching the hierarchy again.
     */
    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkedIcon: ImageView
        val videoPic: SimpleDraweeView
        val postContainer: ConstraintLayout
        val linkText: TextView


        init {
            checkedIcon = view.findViewById(R.id.v2)
            videoPic = view.findViewById(R.id.ake)
            postContainer = view.findViewById(R.id.k5)
            linkText = view.findViewById(R.id.yw)
        }
    }
}
