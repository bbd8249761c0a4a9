// Stand-in for VAP's ScaleType (io.github.tencent:vap is not served): how AnimView fits the animation.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
