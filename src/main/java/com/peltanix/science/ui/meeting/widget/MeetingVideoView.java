package com.peltanix.science.ui.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The video view of one member of a meeting or live room. It lives with its member, not with a
 * list row: the row that shows the member hands over its container (setWaitBindGroup), and the view
 * moves into it while it is to be attached (setNeedAttach). Both the local preview and the remote
 * picture are drawn into this view.
 */
public class MeetingVideoView extends TXCloudVideoView {

    private Listener mListener;
    private final GestureDetector mGestureDetector;
    private boolean mIsSelfView;
    private String mMeetingUserId;
    private ViewGroup mWaitBindGroup;
    private boolean mNeedAttach;
    private boolean mPlaying;

    public MeetingVideoView(Context context) {
        this(context, null);
    }

    public MeetingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the touch listener claim the down event; otherwise the rest
                // of the gesture does not reach this view and no tap is reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Reported only once a double tap is ruled out, so a double tap never also gives a
                // single click.
                if (mListener != null) {
                    mListener.onSingleClick(MeetingVideoView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleClick(MeetingVideoView.this);
                }
                return true;
            }
        });
        // Touches the detector consumes do not reach TXCloudVideoView's own touch handling.
        setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public boolean isSelfView() {
        return mIsSelfView;
    }

    public void setSelfView(boolean selfView) {
        mIsSelfView = selfView;
    }

    public String getMeetingUserId() {
        return mMeetingUserId;
    }

    public void setMeetingUserId(String meetingUserId) {
        mMeetingUserId = meetingUserId;
    }

    /**
     * The container of the row now showing this member; the view moves into it on the next
     * refreshParent.
     */
    public void setWaitBindGroup(ViewGroup waitBindGroup) {
        mWaitBindGroup = waitBindGroup;
    }

    public void setNeedAttach(boolean needAttach) {
        mNeedAttach = needAttach;
    }

    /**
     * Moves the view into the row's container when it is to be attached, and out of any parent
     * when not.
     */
    public void refreshParent() {
        if (mNeedAttach && mWaitBindGroup != null) {
            // Already in the row's container: nothing is moved.
            if (getParent() != mWaitBindGroup) {
                // A view can have only one parent, so it leaves its old one first; the container
                // is emptied so that it holds only this view.
                detach();
                mWaitBindGroup.removeAllViews();
                mWaitBindGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            // Not to be attached, or no container handed over: the view only leaves its parent.
            detach();
        }
    }

    private void detach() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public ViewParent getViewParent() {
        return getParent();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Playing shows the view; stopped hides it. */
    public void setPlaying(boolean playing) {
        mPlaying = playing;
        // GONE, so a stopped view takes no space in its container.
        setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /**
     * Records the state and leaves visibility as it is.
     */
    public void setPlayingWithoutSetVisible(boolean playing) {
        mPlaying = playing;
    }

    /** Where the remote user's picture is drawn. */
    public TXCloudVideoView getPlayVideoView() {
        return this;
    }

    /** Where the local camera's preview is drawn. */
    public TXCloudVideoView getLocalPreviewView() {
        return this;
    }

    public interface Listener {
        void onSingleClick(View view);

        void onDoubleClick(View view);
    }
}
