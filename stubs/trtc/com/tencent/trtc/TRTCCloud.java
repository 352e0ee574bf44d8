// Stand-in of Tencent TRTC (com.tencent.trtc) for this app: the real-time audio/video cloud can't be
// reached here and there is no camera or microphone. Entering a room succeeds (onEnterRoom, on the main
// thread as the SDK calls back) and leaving calls onExitRoom; the room's other users are those of
// TrtcCloud (the in-memory cloud, where tests act as them): their entering, leaving, microphone and
// custom messages come as the SDK's callbacks. No media flows; custom messages sent reach no other
// device. The local switches are kept and the microphone's state is the one the room sees.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams room;
    private boolean localAudio;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private TXCloudVideoView localPreview;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCCloud();
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) TrtcCloud.clientExited(sInstance);
        sInstance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * The userSig and sdkAppId are never checked, so entering always succeeds, while TRTC reports
     * a negative result to onEnterRoom on failure.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        room = params;
        long start = SystemClock.elapsedRealtime();
        Map<String, Boolean> others = TrtcCloud.clientEntered(this, params.roomId, params.userId, localAudio && !localAudioMuted);
        main.post(() -> {
            if (listener != null) listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            for (Map.Entry<String, Boolean> other : others.entrySet()) {
                if (listener != null) listener.onRemoteUserEnterRoom(other.getKey());
                if (listener != null) listener.onUserAudioAvailable(other.getKey(), other.getValue());
            }
        });
    }

    void remoteEntered(String userId, boolean audio) {
        main.post(() -> {
            if (listener != null) listener.onRemoteUserEnterRoom(userId);
            if (listener != null) listener.onUserAudioAvailable(userId, audio);
        });
    }

    void remoteLeft(String userId) {
        main.post(() -> {
            if (listener != null) listener.onRemoteUserLeaveRoom(userId, 0);
        });
    }

    void remoteAudio(String userId, boolean audio) {
        main.post(() -> {
            if (listener != null) listener.onUserAudioAvailable(userId, audio);
        });
    }

    void remoteCmd(String userId, int cmdId, byte[] data) {
        main.post(() -> {
            if (listener != null) listener.onRecvCustomCmdMsg(userId, cmdId, 0, data);
        });
    }

    public void exitRoom() {
        room = null;
        TrtcCloud.clientExited(this);
        main.post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
        TrtcCloud.clientAudio(this, !localAudioMuted);
    }

    public void stopLocalAudio() {
        localAudio = false;
        TrtcCloud.clientAudio(this, false);
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
        TrtcCloud.clientAudio(this, localAudio && !mute);
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void setAudioRoute(int route) {
    }

    /**
     * No volume is measured, so onUserVoiceVolume never comes, unlike TRTC, which reports volumes
     * at this interval.
     */
    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreview = view;
    }

    public void stopLocalPreview() {
        localPreview = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    /** Sent to the other users of the room; there are none here. False when not in a room. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        return room != null;
    }
}
