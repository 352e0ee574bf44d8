/*
 * Declares the sixteen TRTC room callbacks a screen implements. Each has the same name and
 * parameters as in TRTCCloudListener, so TRTCCloudListenerImpl can forward them one to one. Adding
 * a method here needs a matching override in TRTCCloudListenerImpl, or that SDK event never
 * reaches the screen.
 */
package com.peltanix.science.ui.meeting.helper;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * The TRTC callbacks a meeting or live room screen handles; TRTCCloudListenerImpl passes the SDK's
 * callbacks on to it.
 */
public interface TRTCCloudManagerListener {

    /**
     * Receives the SDK's entry result unchanged; the implementing screen interprets the value.
     */
    void onEnterRoom(long result);

    void onExitRoom(int reason);

    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onRemoteUserEnterRoom(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onCameraDidReady();

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onStatistics(TRTCStatistics statistics);

    void onAudioEffectFinished(int effectId, int code);

    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);

    void onRecvSEIMsg(String userId, byte[] data);
}
