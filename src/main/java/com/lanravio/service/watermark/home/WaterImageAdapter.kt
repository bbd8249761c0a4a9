package com.lanravio.service.watermark.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanravio.service.watermark.vip.TagVIPActivity
import com.tikbooster.fans.follower.like.app.R

/**
 * The watermark tags in a row. A tap on an open tag hands it to the listener; a locked tag leads
 * to the VIP screen that unlocks it.
 */
class WaterImageAdapter(private val context: Context?, private var tags: ArrayList<Tag>) :
    RecyclerView.Adapter<WaterImageAdapter.TagHolder>() {

    private var listener: ((Tag) -> Unit)? = null

    class Tag(val imgId: Int, val name: String, val locked: Boolean)

    class TagHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_tag)
        val name: TextView = view.findViewById(R.id.tv_tag_name)
    }

    fun setData(tags: ArrayList<Tag>) {
        this.tags = tags
        notifyDataSetChanged()
    }

    fun setOnTagSelectedListener(listener: (Tag) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        return TagHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_water_tag, parent, false))
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = tags[position]
        holder.icon.setImageResource(tag.imgId)
        holder.name.text = tag.name
        holder.itemView.alpha = if (tag.locked) 0.4f else 1f
        holder.itemView.setOnClickListener {
            if (tag.locked) {
                context?.startActivity(Intent(context, TagVIPActivity::class.java))
            } else {
                listener?.invoke(tag)
            }
        }
    }

    override fun getItemCount(): Int = tags.size
}
