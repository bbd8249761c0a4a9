package com.lanravio.service.watermark.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tikbooster.fans.follower.like.app.R

/**
 * The picture list: each picture (a web address or a file's path) in its own row, named by its
 * address for screen readers.
 */
class MeituAdapter(private val context: Context?, private val images: ArrayList<String>?) :
    RecyclerView.Adapter<MeituAdapter.ImageHolder>() {

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_meitu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_meitu, parent, false))
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val image = images!![position]
        holder.image.contentDescription = image
        Glide.with(holder.image).load(image).into(holder.image)
    }

    override fun getItemCount(): Int = images?.size ?: 0
}
