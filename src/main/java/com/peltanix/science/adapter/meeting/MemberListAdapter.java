/*
 * RecyclerView adapter over the meeting activity's member list: onCreateViewHolder inflates one
 * tile, the full bind fills name, avatar, creator mark, microphone icon and which of video or
 * avatar shows, and the payload bind touches only the microphone icon. Each holder reports taps to
 * the ListCallback by layout position. Because the list is shared, the activity must change it and
 * notify on the main thread.
 */
package com.peltanix.science.adapter.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.bean.MemberEntity;
import com.peltanix.science.utils.GlideUtil;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The tiles of a running meeting, one a member: the member's video container (its MeetingVideoView
 * moves in when the page shows it) or avatar, name, creator mark and microphone state. The list is
 * the activity's own; it notifies after each change. Payload "audio" refreshes the microphone
 * icon only, "volume" shows the speaking icon for a moment.
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {

    public static final String AUDIO = "audio";
    public static final String VOLUME = "volume";

    private final Context context;
    private final List<MemberEntity> list;
    /**
     * Receives the tapped tile's layout position.
     */
    private final ListCallback callback;

    public MemberListAdapter(Context context, List<MemberEntity> list, ListCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trtcmeeting_item_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads, e.g. after notifyItemChanged(position) with none, the full bind runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        MemberEntity item = list.get(position);
        // Only the first payload is checked; any other payload changes nothing.
        if (VOLUME.equals(payloads.get(0))) {
            holder.setVolume(item.isAudioAvailable(), item.isTalk());
        } else if (AUDIO.equals(payloads.get(0))) {
            holder.setAudio(item.isAudioAvailable());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ListCallback {
        void onItemClick(int position);

        void onItemDoubleClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mUserNameTv;
        private final CircleImageView mUserHeadImg;
        private final FrameLayout mVideoContainer;
        private final ImageView mUserSpeak;
        private final ImageView mIvCreator;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mUserNameTv = itemView.findViewById(R.id.tv_user_name);
            mUserHeadImg = itemView.findViewById(R.id.img_user_head);
            mVideoContainer = itemView.findViewById(R.id.fl_container);
            mUserSpeak = itemView.findViewById(R.id.img_speak);
            mIvCreator = itemView.findViewById(R.id.iv_creator);
            // getLayoutPosition is read at click time, so it matches the row as currently laid
            // out.
            itemView.setOnClickListener(v -> callback.onItemClick(getLayoutPosition()));
        }

        void bind(MemberEntity model) {
            String name = model.getReal_name() == null ? "" : model.getReal_name();
            // A name whose trimmed length is over 3 is cut to its first 3 characters plus "...",
            // e.g. "abcdef" shows "abc..."; a null name shows empty.
            mUserNameTv.setText(name.trim().length() > 3 ? name.substring(0, 3) + "..." : name);
            GlideUtil.displayImageAvatar(context, model.getAvatar(), mUserHeadImg);
            // Only self_created 1 shows the creator mark.
            mIvCreator.setVisibility(model.getSelf_created() == 1 ? View.VISIBLE : View.GONE);
            setAudio(model.isAudioAvailable());
            // The member's video view moves into this container when the page shows the member.
            if (model.getMeetingVideoView() != null) {
                model.getMeetingVideoView().setWaitBindGroup(mVideoContainer);
            }
            // Video and avatar exclude each other: exactly one of them is visible.
            if (model.isVideoAvailable()) {
                mVideoContainer.setVisibility(View.VISIBLE);
                mUserHeadImg.setVisibility(View.GONE);
            } else {
                mVideoContainer.setVisibility(View.GONE);
                mUserHeadImg.setVisibility(View.VISIBLE);
            }
        }

        void setAudio(boolean isAudioAvailable) {
            mUserSpeak.setImageResource(isAudioAvailable ? R.mipmap.icon_item_open_microphone : R.mipmap.icon_item_close_microphone);
        }

        void setVolume(boolean isAudioAvailable, boolean isTalk) {
            // A muted member keeps the closed-microphone icon from setAudio; volume payloads leave
            // it unchanged.
            if (!isAudioAvailable) {
                return;
            }
            mUserSpeak.setImageResource(isTalk ? R.drawable.trtcmeeting_ic_speak : R.mipmap.icon_item_open_microphone);
            if (isTalk) {
                // After 400 ms the icon returns to the open microphone, so each talking update
                // shows the speaking icon briefly unless another payload redraws it first.
                mUserSpeak.postDelayed(() -> setAudio(true), 400);
            }
        }
    }
}
