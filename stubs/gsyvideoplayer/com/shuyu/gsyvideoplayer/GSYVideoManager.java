// Stand-in of GSYVideoPlayer (com.shuyu.gsyvideoplayer) for this app: the native player (ijkplayer)
// can't run here. This keeps which player is in window full screen, so Back can leave it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer sFullPlayer;

    private GSYVideoManager() {
    }

    /** Leaves window full screen; false when no player was in it. */
    public static boolean backFromWindowFull(Context context) {
        // Unlike the library, context is not used here.
        StandardGSYVideoPlayer player = sFullPlayer;
        if (player == null) return false;
        sFullPlayer = null;
        player.quitWindowFullscreen();
        return true;
    }

    /** Kept by StandardGSYVideoPlayer.startWindowFullscreen. */
    public static void setFullPlayer(StandardGSYVideoPlayer player) {
        sFullPlayer = player;
    }
}
