// Stand-in of Tencent LiteAV live playback (com.tencent.live2) for this app: a live stream player.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    void setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setCacheParams(float minTime, float maxTime);

    int startPlay(String url);

    int stopPlay();

    /** 1 while playing, else 0. */
    int isPlaying();
}
