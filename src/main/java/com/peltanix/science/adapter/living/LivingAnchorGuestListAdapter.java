/*
 * Shows the members of a live session as rows, using two view holders that inflate the same item
 * layout. The first row uses SelfViewHolder when role is non-zero, and every other row uses
 * OtherViewHolder. A full bind sets a name cut to three characters, the mic icon, the avatar and
 * the certification badge, and hands the row's FrameLayout to the member's MeetingVideoView
 * through setWaitBindGroup. A bind with a "volume" or "audio" payload changes only the mic icon.
 * Taps go to ListCallback: SelfViewHolder reports single clicks, and OtherViewHolder uses a
 * GestureDetector to report single taps and double taps.
 */
package com.peltanix.science.adapter.living;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.bean.MemberEntity;
import com.peltanix.science.ui.meeting.widget.MeetingVideoView;
import com.peltanix.science.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LivingAnchorGuestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = LivingAnchorGuestListAdapter.class.getSimpleName();

    /**
     * Payload for notifyItemChanged that refreshes only the mic on/off icon from the member's
     * isAudioAvailable.
     */
    public static final String AUDIO = "audio";

    /**
     * Payload that refreshes only the speaking indicator, using isAudioAvailable and isTalk.
     */
    public static final String VOLUME = "volume";

    private final Context context;
    /**
     * Held by reference, and getItemCount and every bind read it directly, so whoever changes the
     * list must notify the adapter before the next layout.
     */
    private final List<MemberEntity> list;
    /**
     * Receives the layout position of the tapped row, read at the moment of the tap.
     */
    private final ListCallback mListCallback;

    /**
     * 角色，为 0 时所有条目都按其他成员样式显示
     */
    private int role = 0;

    //视图类型
    private static final int TYPE_SELF = 0;
    /**
     * The two types differ only in holder class; onCreateViewHolder inflates
     * item_anchor_guest_list for both.
     */
    private static final int TYPE_OTHER = 1;


    /**
     * The role value decides, through getItemViewType, whether position 0 gets the self holder.
     */
    public LivingAnchorGuestListAdapter(Context context, List<MemberEntity> list, ListCallback listCallback, int role) {
        this.context = context;
        this.list = list;
        this.mListCallback = listCallback;
        this.role = role;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Both branches inflate the same layout. The holder class decides the tap handling and
        // whether a null MeetingVideoView is allowed.
        if (viewType == TYPE_SELF) {
            View view = inflater.inflate(R.layout.item_anchor_guest_list, parent, false);
            return new SelfViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_anchor_guest_list, parent, false);
            return new OtherViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        if (holder instanceof OtherViewHolder) {
            final MemberEntity item = list.get(position);
            ((OtherViewHolder) holder).bind(item, mListCallback);
        } else if (holder instanceof SelfViewHolder) {
            final MemberEntity item = list.get(position);
            ((SelfViewHolder) holder).bind(item, mListCallback);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the row gets a full rebind through the two-argument overload. Only the
        // first payload is checked, so any later payload in the same batch is ignored, and an
        // unrecognised first payload leaves the row as it is.
        if (payloads == null || payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            if (VOLUME.equals(payloads.get(0))) {
                if (holder instanceof OtherViewHolder) {
                    final MemberEntity item = list.get(position);
                    ((OtherViewHolder) holder).setVolume(item.isAudioAvailable(), item.isTalk());
                } else if (holder instanceof SelfViewHolder) {
                    final MemberEntity item = list.get(position);
                    ((SelfViewHolder) holder).setVolume(item.isAudioAvailable(), item.isTalk());
                }
            } else if (AUDIO.equals(payloads.get(0))) {
                if (holder instanceof OtherViewHolder) {
                    final MemberEntity item = list.get(position);
                    ((OtherViewHolder) holder).setAudio(item.isAudioAvailable());
                } else if (holder instanceof SelfViewHolder) {
                    final MemberEntity item = list.get(position);
                    ((SelfViewHolder) holder).setAudio(item.isAudioAvailable());
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 items and role 0, all three rows are TYPE_OTHER. With role 1, position 0 is
        // TYPE_SELF and positions 1 and 2 are TYPE_OTHER.
        if (role == 0) {
            return TYPE_OTHER;
        } else {
            return position == 0 ? TYPE_SELF : TYPE_OTHER;
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Both methods receive getLayoutPosition() of the holder that saw the touch.
     */
    public interface ListCallback {
        void onItemClick(int index);

        void onItemDoubleClick(int index);
    }



    public class SelfViewHolder extends RecyclerView.ViewHolder {

        private TextView mUserNameTv;

        private CircleImageView mUserHeadImg;

        private FrameLayout mVideoContainer;

        private ImageView mUserSpeak;

        private ImageView mIvCreator;

        private ImageView mIvAuthSelf;

        /**
         * The member last given to bind; the rest of bind reads it.
         */
        private MemberEntity mMemberEntity;

        public SelfViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Does nothing when audio is unavailable, so the icon stays as it was. With audio on, it
         * shows the speaking icon while isTalk is true and otherwise the open-mic icon. After a
         * talking update, the runnable posted for 300 ms later puts the open-mic icon back.
         */
        public void setVolume(final boolean isAudioAvailable, boolean isTalk) {
            Runnable mRunnable = () -> {
                if (isAudioAvailable) {
                    mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute_pre);
                } else {
                    mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute);
                }
            };

            if (isAudioAvailable) {
                mUserSpeak.setImageResource(isTalk ? R.mipmap.daily_play_icon_speaking : R.mipmap.daily_play_icon_mute_pre);
                if (isTalk) {
                    mUserSpeak.removeCallbacks(mRunnable);
                    mUserSpeak.postDelayed(mRunnable, 300);
                }
            }
        }

        /**
         * Callers pass the member's isAudioAvailable here. True shows the open-mic icon and false
         * shows the muted icon.
         */
        public void setAudio(final boolean isTalk) {
            if (isTalk) {
                mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute_pre);
            } else {
                mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute);
            }
        }

        public void removeVideoView() {
            mVideoContainer.removeAllViews();
        }

        public void bind(final MemberEntity model, final ListCallback listener) {

            mMemberEntity = model;
            // The length test uses the trimmed name, but substring cuts the untrimmed one.
            // "Alexander" gives "Ale...", "  Bob" (trimmed length 3) is shown whole, and "  Anna"
            // gives "  A...". getReal_name must not be null.
            if(model.getReal_name().trim().length()>3){
                String name3 = model.getReal_name().substring(0,3);
                mUserNameTv.setText(name3+"...");
            }else{
                mUserNameTv.setText(model.getReal_name());
            }

            if (mMemberEntity.isAudioAvailable()) {
                mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute_pre);
            } else {
                mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute);
            }

            //im用户'头像
            GlideUtil.displayImageAvatar(context, model.getAvatar(), mUserHeadImg);

            // Only a cert_status of 2 shows the badge; every other value hides it.
            if (model.getCert_status() == 2) {
                mIvAuthSelf.setVisibility(View.VISIBLE);
            } else {
                mIvAuthSelf.setVisibility(View.GONE);
            }

            // The video view is dereferenced here without a check, so a member bound to the self
            // row must have one.
            mMemberEntity.getMeetingVideoView().setWaitBindGroup(mVideoContainer);

            // The recycled container is emptied after it is handed to the video view, so views
            // left over from an earlier member do not stay in this row.
            mVideoContainer.removeAllViews();
            // Video and avatar exclude each other: when video is available the container shows and
            // the avatar hides, and otherwise the reverse.
            if (mMemberEntity.isVideoAvailable()) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mUserHeadImg.setVisibility(View.GONE);
            } else {
                mVideoContainer.setVisibility(View.GONE);
                mUserHeadImg.setVisibility(View.VISIBLE);
            }


            // The click listener is set again on every bind. The position is read when the click
            // happens, so it stays correct after the list moves.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(getLayoutPosition());
                }
            });
        }

        private void initView(@NonNull View itemView) {
            mUserNameTv = itemView.findViewById(R.id.tv_user_name);
            mUserHeadImg = itemView.findViewById(R.id.img_user_head);
            mVideoContainer = itemView.findViewById(R.id.fl_container);
            mUserSpeak = itemView.findViewById(R.id.img_speak);
            mIvCreator = itemView.findViewById(R.id.iv_creator);
            mIvAuthSelf = itemView.findViewById(R.id.iv_auth);
        }

    }


    /**
     * Unlike SelfViewHolder, this holder accepts a null MeetingVideoView and does not switch the
     * container or avatar visibility by video state. It detects touches with a gesture detector,
     * which adds double taps.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {

        private TextView mUserNameTv;

        private CircleImageView mUserHeadImg;

        private FrameLayout mVideoContainer;

        private ImageView mUserSpeak;

        private ImageView mIvCreator;

        private ImageView mIvAuthOther;

        private MemberEntity mMemberEntity;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Same icon logic as SelfViewHolder.setVolume: nothing happens when audio is off, and a
         * talking update reverts to the open-mic icon after 300 ms.
         */
        public void setVolume(final boolean isAudioAvailable, boolean isTalk) {

            Runnable mRunnable = () -> {
                if (isAudioAvailable) {
                    mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute_pre);
                } else {
                    mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute);
                }
            };
            if (isAudioAvailable) {
                mUserSpeak.setImageResource((isTalk ? R.mipmap.daily_play_icon_speaking : R.mipmap.daily_play_icon_mute_pre));
                if (isTalk) {
                    mUserSpeak.removeCallbacks(mRunnable);
                    mUserSpeak.postDelayed(mRunnable, 300);
                }
            }
        }

        public void setAudio(final boolean isTalk) {
            if (isTalk) {
                mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute_pre);
            } else {
                mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute);
            }
        }

        public void bind(final MemberEntity model, final ListCallback listener) {
            this.mMemberEntity = model;

            Log.d(TAG, "bind: " + mMemberEntity.getUser_id() + " mVideoContainer " + mVideoContainer);
            MeetingVideoView meetingVideoView = mMemberEntity.getMeetingVideoView();
            // Members without a video view skip the hand-off, but the container is still emptied
            // below.
            if (meetingVideoView != null) {
                meetingVideoView.setWaitBindGroup(mVideoContainer);
            }
            this.mVideoContainer.removeAllViews();
            if(model.getReal_name().trim().length()>3){
                String name3 = model.getReal_name().substring(0,3);
                mUserNameTv.setText(name3+"...");
            }else{
                mUserNameTv.setText(model.getReal_name());
            }

            if (mMemberEntity.isAudioAvailable()) {
                mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute_pre);
            } else {
                mUserSpeak.setImageResource(R.mipmap.daily_play_icon_mute);
            }

            //im用户'头像
            GlideUtil.displayImageAvatar(context, model.getAvatar(), mUserHeadImg);

            if (model.getCert_status() == 2) {
                mIvAuthOther.setVisibility(View.VISIBLE);
            } else {
                mIvAuthOther.setVisibility(View.GONE);
            }

            // Every touch event goes to the detector. Its return value decides whether this view
            // keeps receiving the gesture.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return mSimpleOnGestureListener.onTouchEvent(event);
                }
            });
        }

        /**
         * One detector per holder, built from the adapter's context. onDown returns true because
         * otherwise ACTION_DOWN would go unconsumed and the later events a tap or double tap needs
         * would never arrive.
         */
        private final GestureDetector mSimpleOnGestureListener = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Fires only after the double-tap timeout passes with no second tap, so a double tap
            // does not also report a single click.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                if (mListCallback != null) {
                    mListCallback.onItemClick(getLayoutPosition());
                }

                return true;
            }

            // Fires on the second tap, so the single-tap callback above is not called for this
            // gesture.
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                if (mListCallback != null) {
                    mListCallback.onItemDoubleClick(getLayoutPosition());
                }

                return true;
            }
        });
        private void initView(@NonNull View itemView) {
            mUserNameTv = itemView.findViewById(R.id.tv_user_name);
            mVideoContainer = itemView.findViewById(R.id.fl_container);
            mUserHeadImg = itemView.findViewById(R.id.img_user_head);
            mUserSpeak = itemView.findViewById(R.id.img_speak);
            mIvCreator = itemView.findViewById(R.id.iv_creator);
            mIvAuthOther = itemView.findViewById(R.id.iv_auth);
        }

    }

}
