/*
 * Fetches Instagram feed posts and profile details over OkHttp and stores the results in shared
 * app state. Each public method builds a client through InstagramClient and sends one asynchronous
 * GET under INS_API_URL. The body is read on OkHttp's callback thread, then parsed with Gson
 * inside a block passed to ThreadUtils.runOnUiThread. getInsPost turns each feed item into a
 * FeedTask.Media and adds it to AppConfigCache. getUserInfo saves the profile through
 * InstagramSession and, for a login, first clears the cached videos. Callers learn the outcome
 * only through the optional InsCallBack, since both methods return before the request completes.
 */
package com.lanravio.service.ins

import android.content.Context
import app.support2.InstagramClient
import app.support2.ThreadUtils
import com.lanravio.service.AppConfigCache
import com.lanravio.service.data.bean.reponse.FeedTask
import com.lanravio.service.data.bean.reponse.InsPostData
import com.lanravio.service.data.bean.reponse.InsUserInfoData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object Ins4Requests {

    /** Instagram's API host, set by the setting ins.api.url (the stand-in sets it); this machine by default. */
    private val INS_API_URL: String = System.getProperty("ins.api.url", "http://localhost/")

    /**
     * Requests a single page of up to 30 feed items for the account with the given pk and records
     * each item as a video tagged with username. No cursor is sent, so later pages are not
     * fetched.
     */
    fun getInsPost(context: Context, pk: String, username: String, back: InsCallBack? = null) {
        val client = InstagramClient.createClient(context)
        val request = Request.Builder()
            .url("${INS_API_URL}api/v1/feed/user/$pk/?count=30")
            .build()
        // enqueue returns at once, and the callbacks below run later on an OkHttp worker thread.
        client.newCall(request).enqueue(object: Callback {

            override fun onResponse(call: Call, response: Response) {
                // A failed status closes the response and ends handling here, with back left
                // uncalled.
                if (!response.isSuccessful) {
                    response.close()
                }
                if (response.isSuccessful) {
                    // string() reads the whole body and closes it, so this runs on the worker
                    // thread and only the text is handed on.
                    val res = response.body?.string()
                    ThreadUtils.runOnUiThread {
                        if (res != null && res.isNotEmpty()) {
                            // Malformed JSON becomes null, which skips the loop and the success
                            // callback.
                            val result = try {
                                Gson().fromJson(res, InsPostData::class.java)
                            } catch (e: JsonParseException) {
                                null
                            }
                            if (result != null) {
                                for (item in result.items) {

                                    // image keeps this empty default when no thumbnail is found,
                                    // for example for a media_type other than 1, 2 or 8, or when
                                    // candidates is empty.
                                    var image = ""
                                    when (item.media_type) {
                                        1 -> { // IMAGE
                                            if (item.image_versions2 != null) {
                                                if (!item.image_versions2.candidates.isNullOrEmpty()) {
                                                    image = item.image_versions2.candidates[0].url
                                                }
                                            }
                                        }
                                        2 -> { // VIDEO
                                            if (item.image_versions2 != null) {
                                                if (!item.image_versions2.candidates.isNullOrEmpty()) {
                                                    image = item.image_versions2.candidates[0].url
                                                }
                                            }
                                        }
                                        // For a carousel, only the first child supplies the
                                        // thumbnail. If child 0 is a video whose candidates are a
                                        // and b, image becomes a's url. A child of any other type
                                        // leaves image empty.
                                        8 -> { // CAROUSEL_MEDIA
                                            if (!item.carousel_media.isNullOrEmpty()) {
                                                val media = item.carousel_media[0]
                                                if (media != null) {
                                                    when (media.media_type) {
                                                        1 -> {
                                                            if (media.image_versions2 != null) {
                                                                if (!media.image_versions2.candidates.isNullOrEmpty()) {
                                                                    image = media.image_versions2.candidates[0].url
                                                                }
                                                            }
                                                        }
                                                        2 -> {
                                                            if (media.image_versions2 != null) {
                                                                if (!media.image_versions2.candidates.isNullOrEmpty()) {
                                                                    image = media.image_versions2.candidates[0].url
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    val video = FeedTask.Media()
                                    // The stored id is the post's public page address built from
                                    // item.code, not a numeric id.
                                    video.id = "https://www.instagram.com/p/${item.code}"
                                    video.picture = image
                                    video.likeCount = item.like_count.toString()
                                    video.user_name = username
                                    // Each item goes to the shared cache as soon as it is built,
                                    // and this method keeps no list of its own.
                                    AppConfigCache.instance.addInsUserVideo(video)
                                }
                                // Fires once after the loop whenever parsing produced a result,
                                // even one with no items.
                                back?.onSuccess()
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {

            }
        })
    }

    /**
     * Loads profile details for pk and saves them as a stored account. back.onFail runs on a
     * failed status or a network error, and back.onSuccess runs only when the body parses to a
     * user. A true ifLogin drops the previously cached videos first.
     */
    fun getUserInfo(context: Context, pk: String, ifLogin: Boolean, back: InsCallBack?) {
        val client = InstagramClient.createClient(context)
        val request = Request.Builder()
            .url("${INS_API_URL}api/v1/users/$pk/info/")
            .build()
        client.newCall(request).enqueue(object: Callback {

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    ThreadUtils.runOnUiThread {
                        back?.onFail()
                    }
                } else {
                    val res = response.body?.string()
                    ThreadUtils.runOnUiThread {
                        // Parsing happens inside the posted block. Malformed JSON or a missing
                        // user gives null, and then neither callback runs.
                        val result = try {
                            Gson().fromJson(res, InsUserInfoData::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        if (result?.user != null) {
                            // Clearing happens before the new account is stored, so videos from an
                            // earlier account are gone by the time onSuccess fires.
                            if (ifLogin) {
                                AppConfigCache.instance.clearAllVideos()
                            }
                            val user = result.user
                            // A new InstagramSession is built from context on each call and
                            // records the user's pk, names, picture, counts and privacy flag.
                            val sessionHelper = InstagramSession(context)
                            sessionHelper.storeAccessTokenToList(
                                "",
                                user.pk,
                                user.username,
                                user.full_name,
                                user.profile_pic_url,
                                user.follower_count,
                                user.isPrivate,
                                user.following_count,
                                user.media_count
                            )
                            back?.onSuccess()
                        }
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                ThreadUtils.runOnUiThread {
                    back?.onFail()
                }
            }
        })
    }

    /**
     * Result hooks for this object's requests. getInsPost only ever calls onSuccess, while
     * getUserInfo may call either, and both are invoked from ThreadUtils.runOnUiThread blocks.
     */
    interface InsCallBack {
        fun onSuccess()
        fun onFail()
    }
}
