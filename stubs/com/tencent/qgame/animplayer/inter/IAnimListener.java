// Stand-in for VAP's IAnimListener (io.github.tencent:vap is not served): the callbacks the stand-in AnimView makes.
package com.tencent.qgame.animplayer.inter;

public interface IAnimListener {
    void onVideoStart();

    void onVideoComplete();
}
