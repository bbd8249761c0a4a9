/*
 * Plays a bundled raw track in a loop for as long as the service is alive: playback starts in
 * onCreate and the player is released in onDestroy. onBind returns null, so the service is driven
 * only by start and stop calls.
 */
package com.lanravio.service.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.tikbooster.fans.follower.like.app.R;

public class TigerBgMusicService extends Service {

    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.tiger_bg_music);
            mediaPlayer.setLooping(true);
        }
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the player cannot be reused, so the field is nulled and the next onCreate
        // builds a new one.
        mediaPlayer.pause();
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

}
