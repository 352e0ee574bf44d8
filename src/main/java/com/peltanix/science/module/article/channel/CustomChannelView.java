/*
 * Shows two DragView grids inside a scroll view: the user's selected labels and the unselected
 * ones. Tapping an item's delete icon in one grid copies that item into the other grid. An
 * empty-state view follows whether the unselected grid has items. The edit label toggles delete
 * icons in both grids, and the def view leaves edit mode and notifies the OnDefClickListener.
 * setData fills both grids from a LabelBean, and getBeans hands back the user grid's labels in
 * their current order once that grid reports a change.
 */
package com.peltanix.science.module.article.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.module.article.bean.LabelBean;
import com.peltanix.science.module.article.bean.LabelItemBean;

import java.util.ArrayList;
import java.util.List;

public class CustomChannelView extends ScrollView {

    private DragView other;
    private DragView user;
    private TextView edit;
    private View def;
    private View empty_view;
    /**
     * Edit state shared by the edit toggle and the def view; it is pushed into both grids through
     * setClickDelete.
     */
    private boolean editable = false;
    private List<ItemBean> mUserList = new ArrayList<>();
    private List<ItemBean> mOtherList = new ArrayList<>();
    private LabelBean channelBeans;
    private ArrayList<LabelItemBean> channels = new ArrayList<>();

    public CustomChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomChannelView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.custom_channel, null);
        addView(view);
        setScrollBarSize(0);
        setVerticalScrollBarEnabled(false);

        user = (DragView) view.findViewById(R.id.user_view);
        other = (DragView) view.findViewById(R.id.other_view);
        edit = (TextView) view.findViewById(R.id.edit);
        def = view.findViewById(R.id.def);
        def.setVisibility(View.VISIBLE);
        empty_view = view.findViewById(R.id.empty_view);
        // DragView has already removed the item from the user grid when it runs this callback, so
        // adding it here moves the label across.
        user.setOnItemClickListener((bean, click_delete) -> {
            other.addItem(bean);
            if (empty_view.getVisibility() == View.VISIBLE) {
                empty_view.setVisibility(View.GONE);
            }
        });
        user.setOnItemDragListener(() -> {

        });
        // The emptiness check sees zero items when the removed item was the only one, because
        // DragView shrinks its array at once when the last slot is removed.
        other.setOnItemClickListener((bean, click_delete) -> {
            user.addItem(bean);
            ItemBean[] beans = other.getBeans();
            if (beans == null || beans.length==0) {
                empty_view.setVisibility(View.VISIBLE);
            }
        });
        // Each tap flips edit mode; the label switches between the two texts to match.
        edit.setOnClickListener(v -> {
            editable = !editable;
            user.setClickDelete(editable);
            other.setClickDelete(editable);
            if (editable) {
                edit.setText("完成");
            } else {
                edit.setText("编辑");
            }
        });
        // Forces edit mode off before notifying the listener, so the grids never stay in delete
        // mode after a def click.
        def.setOnClickListener(v -> {
            editable = false;
            user.setClickDelete(editable);
            other.setClickDelete(editable);
            edit.setText("编辑");
            if (listener != null) {
                listener.onDefClick();
            }
        });
        // Both grids start with delete icons hidden; only the user grid gets long-click drag mode
        // and its alternate icon.
        user.setClickDelete(false);
        user.setLongClickMode(true);
        other.setClickDelete(false);
    }

    public void setData(LabelBean _channelBeans) {
        setData(_channelBeans, false);
    }

    /**
     * isUserChange seeds the user grid's change flag, so getBeans can return the list even if
     * nothing was edited. When the bean is null, both lists keep their previous contents and only
     * the empty view and flag are updated.
     */
    public void setData(LabelBean _channelBeans, boolean isUserChange) {
        channelBeans = _channelBeans;
        if (channelBeans != null) {
            channels.clear();
            mUserList.clear();
            if (channelBeans.getUser_label() != null && channelBeans.getUser_label().size() != 0) {
                channels.addAll(channelBeans.getUser_label());
                for (int i = 0; i < channels.size(); i++) {
                    LabelItemBean channel = channels.get(i);

                    ItemBean itemBean = new ItemBean(channel);
                    // Only labels whose getReadonly() is 2 are removable; the rest are greyed out
                    // and keep no delete background in DragView.
                    itemBean.deletable = channel.getReadonly() == 2;
                    mUserList.add(itemBean);
                }
            }
            // Refresh runs even when the user label list is empty, which empties the user grid.
            user.refreshData(mUserList);
            mOtherList.clear();

            if (channelBeans.getUn_select_label() != null && channelBeans.getUn_select_label().size() != 0) {
                for (int i = 0; i < channelBeans.getUn_select_label().size(); i++) {
                    LabelItemBean channel = channelBeans.getUn_select_label().get(i);

                    ItemBean itemBean = new ItemBean(channel);
                    mOtherList.add(itemBean);
                }
            }
            other.refreshData(mOtherList);
        }
        if (mOtherList.size() == 0) {
            empty_view.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.GONE);
        }
        user.setChange(isUserChange);
    }

    /**
     * Returns null when the user grid is unchanged. Otherwise it clears the flag and leaves edit
     * mode, so an immediate second call returns null.
     */
    public ArrayList<LabelItemBean> getBeans() {
        ArrayList<LabelItemBean> beans = null;
        if (user.isChange()) {
            user.setChange(false);
            user.setClickDelete(false);
            other.setClickDelete(false);
            edit.setText("编辑");
            ItemBean[] views = user.getBeans();
            if (views == null){
                // A null array means refreshData never ran on the user grid.
                return null;
            }
            beans = new ArrayList<>();
            for (ItemBean bean : views) {
                // Unwraps each ItemBean to its LabelItemBean in current slot order, which reflects
                // drags and removals.
                beans.add(bean.bean);
            }
        }
        return beans;
    }

    public interface OnDefClickListener {
        void onDefClick();
    }

    private OnDefClickListener listener;

    public void setOnDefClickListener(OnDefClickListener listener) {
        this.listener = listener;
    }
}
