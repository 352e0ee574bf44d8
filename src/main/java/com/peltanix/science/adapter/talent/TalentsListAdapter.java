/*
 * Feeds the talent carousel, where each page uses one of three layouts chosen by the item's own
 * type value: a card inviting the user to publish, an empty placeholder, or a full talent card. A
 * talent card shows a personal header, subject tags, introduction, achievements, nested work and
 * education lists and honors, and hides every section whose data is empty. Every click target on a
 * talent card reports the talent id through one OnPublishClickListener, while the publish card
 * reports its own click. Until a listener is set, taps do nothing.
 */
package com.peltanix.science.adapter.talent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.TalentsListBean;
import com.peltanix.science.widget.PersonalInfoView;
import com.youth.banner.adapter.BannerAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TalentsListAdapter extends BannerAdapter<TalentsListBean.DataBean, RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * The same list handed to the superclass, kept here so getItemViewType can look up an item's
     * type by position.
     */
    private final List<TalentsListBean.DataBean> datas;
    /**
     * Can stay null; every click handler checks it before calling.
     */
    private OnPublishClickListener publishListener;

    public TalentsListAdapter(List<TalentsListBean.DataBean> datas, Context context) {
        super(datas);
        mContext = context;
        this.datas = datas;
    }

    /**
     * The view type is whatever getItemType returns for the item at that position. For example, an
     * item of type 1 later gets a PublishHolder from onCreateHolder and the publish branch in
     * onBindView.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // All three layouts are inflated on each call, and only the one matching viewType is
        // wrapped in a holder.
        View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talents_list, parent, false);
        View publishView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talents_publish_opportunity, parent, false);
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talents_empty, parent, false);
        // 1: publish card, 2: empty placeholder, anything else: talent card
        switch (viewType) {
            case 1:
                return new PublishHolder(publishView);
            case 2:
                return new EmptyHolder(emptyView);
            case 0:
            default:
                return new Holder(normalView);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, TalentsListBean.DataBean item, int position, int size) {
        // The cast is chosen from the holder's own view type, so it matches the holder class that
        // onCreateHolder built for that same type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
                PublishHolder publishViewHolder = (PublishHolder) holder;
                // A tap anywhere in the publish block calls onPublishClick without any item data.
                publishViewHolder.linearPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != publishListener) {
                            publishListener.onPublishClick();
                        }
                    }
                });
                break;
            case 2:
                // The placeholder keeps its layout as inflated; nothing from the item is bound to
                // it.
                EmptyHolder emptyHolder = (EmptyHolder) holder;
                break;
            case 0:
            default:
                Holder viewHolder = (Holder) holder;

                // The personal-info header and its click targets are bound only when both avatar
                // and name are non-null; otherwise the header is hidden.
                if (null != item.getAvatar() && null != item.getRealName()) {
                    viewHolder.plView.setVisibility(View.VISIBLE);
                    // The subtitle joins workplace and job title with a middle dot; for example,
                    // workplace Lab and title Engineer give "Lab·Engineer".
                    viewHolder.plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getAvatar(), item.getRealName(), item.getWorkplace() + "·" + item.getJobTitle(), item.getCertStatus(),0));
                    // The avatar and the text block beside it both open the same talent by
                    // reporting its talent id.
                    viewHolder.plView.findViewById(R.id.iv_user_head).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != publishListener) {
                                publishListener.onItemClick(item.getTalentId());
                            }
                        }
                    });
                    viewHolder.plView.findViewById(R.id.linear).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != publishListener) {
                                publishListener.onItemClick(item.getTalentId());
                            }
                        }
                    });
                } else {
                    viewHolder.plView.setVisibility(View.GONE);
                }
                // A card with no subjects hides the tag row. Otherwise a fresh TagAdapter is built
                // on every bind, inflating one item_talents_tag text view per subject with its
                // name.
                if (item.getSubjects().size() > 0) {
                    viewHolder.flowTag.setVisibility(View.VISIBLE);
                    TagAdapter<TalentsListBean.DataBean.SubjectsBean> adapterSubjects = new TagAdapter<TalentsListBean.DataBean.SubjectsBean>(item.getSubjects()) {
                        @Override
                        public View getView(FlowLayout parent, int position, TalentsListBean.DataBean.SubjectsBean dataBean) {
                            TextView tvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_talents_tag, parent, false);
                            tvTag.setText(dataBean.getName());
                            return tvTag;
                        }
                    };
                    viewHolder.flowTag.setAdapter(adapterSubjects);
                } else {
                    viewHolder.flowTag.setVisibility(View.GONE);
                }
                // Introduction, achievements and honor follow one rule: empty or null text hides
                // the whole labelled block, otherwise the text is filled in.
                if (!TextUtils.isEmpty(item.getIntroduce())) {
                    viewHolder.linearIntroduction.setVisibility(View.VISIBLE);
                    viewHolder.tvIntroduction.setText(item.getIntroduce());
                } else {
                    viewHolder.linearIntroduction.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getAchievement())) {
                    viewHolder.linearAchievements.setVisibility(View.VISIBLE);
                    viewHolder.tvAchievements.setText(item.getAchievement());
                } else {
                    viewHolder.linearAchievements.setVisibility(View.GONE);
                }
                // The work list gets a new adapter and layout manager on every bind, so a recycled
                // card never shows the previous talent's rows.
                if (item.getWorkList().size() > 0) {
                    viewHolder.linearWork.setVisibility(View.VISIBLE);
                    TalentsWorkAdapter adapter = new TalentsWorkAdapter(mContext);
                    // Vertical scrolling is turned off so the inner list does not scroll on its
                    // own inside the carousel page.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    viewHolder.rvWork.setLayoutManager(linearLayoutManager);
                    viewHolder.rvWork.setAdapter(adapter);
                    adapter.setList(item.getWorkList());
                    // A tap on any work row opens the whole talent rather than that entry; the row
                    // position is not used.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            if (null != publishListener) {
                                publishListener.onItemClick(item.getTalentId());
                            }
                        }
                    });
                } else {
                    viewHolder.linearWork.setVisibility(View.GONE);
                }
                if (item.getEducationList().size() > 0) {
                    viewHolder.linearEducation.setVisibility(View.VISIBLE);
                    // Education rows are set up the same way as work rows, with
                    // TalentsEducationAdapter formatting school, faculty, degree and dates.
                    TalentsEducationAdapter adapter = new TalentsEducationAdapter(mContext);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    viewHolder.rvEducation.setLayoutManager(linearLayoutManager);
                    viewHolder.rvEducation.setAdapter(adapter);
                    adapter.setList(item.getEducationList());
                    // As with work rows, tapping any education entry reports the card's talent id.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            if (null != publishListener) {
                                publishListener.onItemClick(item.getTalentId());
                            }
                        }
                    });
                } else {
                    viewHolder.linearEducation.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getHonor())) {
                    viewHolder.linearHonor.setVisibility(View.VISIBLE);
                    viewHolder.tvHonor.setText(item.getHonor());
                } else {
                    viewHolder.linearHonor.setVisibility(View.GONE);
                }
                // The card's outer layout is the catch-all click target, again reporting the
                // talent id.
                viewHolder.linearAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != publishListener) {
                            publishListener.onItemClick(item.getTalentId());
                        }
                    }
                });
                break;
        }

    }

    /**
     * Replaces any earlier listener; passing null turns every card and publish tap into a no-op.
     */
    public void setOnPublishClickListener(OnPublishClickListener listener) {
        publishListener = listener;
    }

    /**
     * Holds a talent card's views, looked up once when the holder is created so each bind can set
     * them directly.
     */
    class Holder extends RecyclerView.ViewHolder {
        public PersonalInfoView plView;
        public TagFlowLayout flowTag;
        public LinearLayout linearIntroduction;
        public TextView tvIntroduction;
        public LinearLayout linearAchievements;
        public TextView tvAchievements;
        public LinearLayout linearWork;
        public RecyclerView rvWork;
        public LinearLayout linearEducation;
        public RecyclerView rvEducation;
        public LinearLayout linearHonor;
        public TextView tvHonor;
        public LinearLayout linearAll;

        public Holder(@NonNull View view) {
            super(view);
            plView = view.findViewById(R.id.pl_view);
            flowTag = view.findViewById(R.id.flow_tag);
            linearIntroduction = view.findViewById(R.id.linear_introduction);
            tvIntroduction = view.findViewById(R.id.tv_introduction);
            linearAchievements = view.findViewById(R.id.linear_achievements);
            tvAchievements = view.findViewById(R.id.tv_achievements);
            linearWork = view.findViewById(R.id.linear_work);
            rvWork = view.findViewById(R.id.rv_work);
            linearEducation = view.findViewById(R.id.linear_education);
            rvEducation = view.findViewById(R.id.rv_education);
            linearHonor = view.findViewById(R.id.linear_honor);
            tvHonor = view.findViewById(R.id.tv_honor);
            linearAll = view.findViewById(R.id.linear_all);
        }
    }

    /**
     * Wraps the publish card; only its clickable block is looked up.
     */
    class PublishHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearPublish;

        public PublishHolder(@NonNull View view) {
            super(view);
            linearPublish = view.findViewById(R.id.linear_publish);
        }
    }

    /**
     * Wraps the placeholder page, which has no views to bind.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Receives the two kinds of taps: the publish card, and any part of a talent card identified
     * by its talent id.
     */
    public interface OnPublishClickListener {
        void onPublishClick();

        void onItemClick(int id);
    }
}
