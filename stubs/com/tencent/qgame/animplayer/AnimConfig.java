// Stand-in for VAP's AnimConfig (io.github.tencent:vap is not served): the configuration of an animation file.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
