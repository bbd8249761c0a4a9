package com.lanravio.service.widget.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tikbooster.fans.follower.like.app.R

/**
 * Player of a chat's video, showing a frame of the video as its cover until it plays.
 */
class SampleCoverVideo(context: Context, attrs: AttributeSet) : StandardGSYVideoPlayer(context, attrs) {

    override fun getLayoutId(): Int = R.layout.h4

    fun setLink(link: String?) {
        val cover = findViewById<ImageView>(R.id.ady) ?: return
        Glide.with(context).load(link).apply(RequestOptions.frameOf(1000000L).centerCrop()).into(cover)
    }
}
