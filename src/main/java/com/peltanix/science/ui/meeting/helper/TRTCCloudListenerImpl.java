/*
 * Adapts the TRTC SDK's listener class to the app's TRTCCloudManagerListener interface. Each
 * overridden callback fetches the screen from the weak reference. If the screen has not been
 * collected, the callback calls the method of the same name with the same arguments; once it has
 * been collected, the callback does nothing. Only the callbacks overridden here reach the screen;
 * the rest keep TRTCCloudListener's own behaviour.
 */
package com.peltanix.science.ui.meeting.helper;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The listener given to TRTCCloud: hands every callback to the screen, held weakly so a closed
 * screen is not kept alive by the SDK.
 */
public class TRTCCloudListenerImpl extends TRTCCloudListener {

    /**
     * The SDK's hold on this listener does not extend to the screen. A screen that wants callbacks
     * must therefore be held strongly elsewhere for as long as it wants them.
     */
    private final WeakReference<TRTCCloudManagerListener> mWefListener;

    public TRTCCloudListenerImpl(TRTCCloudManagerListener listener) {
        mWefListener = new WeakReference<>(listener);
    }

    @Override
    public void onEnterRoom(long result) {
        // get() is read once into a local, so the null check and the call see the same object.
        // Reading the reference twice could give null between the two reads.
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onEnterRoom(result);
        }
    }

    /**
     * Leaving the room, like every callback, is dropped without notice once the screen is gone, so
     * no cleanup should depend on it arriving.
     */
    @Override
    public void onExitRoom(int reason) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onExitRoom(reason);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onError(errCode, errMsg, extraInfo);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onRemoteUserEnterRoom(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onRemoteUserLeaveRoom(userId, reason);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onUserVideoAvailable(userId, available);
        }
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onUserSubStreamAvailable(userId, available);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onUserAudioAvailable(userId, available);
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onFirstVideoFrame(userId, streamType, width, height);
        }
    }

    @Override
    public void onCameraDidReady() {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onCameraDidReady();
        }
    }

    /**
     * The list is handed over as the same object the SDK passed in, not a copy, so the receiver
     * sees exactly what the SDK sent.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onUserVoiceVolume(userVolumes, totalVolume);
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onNetworkQuality(localQuality, remoteQuality);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onStatistics(statistics);
        }
    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onAudioEffectFinished(effectId, code);
        }
    }

    /**
     * The message bytes pass on as the same array, undecoded; reading cmdID, seq and the payload
     * is left to the screen.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
        }
    }

    /**
     * The data array, like the custom command bytes, is forwarded untouched for the screen to
     * interpret.
     */
    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        TRTCCloudManagerListener listener = mWefListener.get();
        if (listener != null) {
            listener.onRecvSEIMsg(userId, data);
        }
    }
}
