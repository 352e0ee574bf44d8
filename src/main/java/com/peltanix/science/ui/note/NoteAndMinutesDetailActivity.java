/*
 * Shows one note, loaded by the id passed from the notes list, and lets the user delete or edit
 * it. initInjector reads the id and asks NoteAndMinutesDetailPresenter for the note. The presenter
 * answers through detailNoteOrMinutes, which fills the views and a small row bean, and through
 * deleteNoteOrMinutes. Leaving by the title arrow or the hardware back key returns that bean with
 * result code 103. A successful delete sends broadcast 728 so the list drops the row, and coming
 * back to this screen reloads the note.
 */
package com.peltanix.science.ui.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.NoteAndMinutesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.RequestSaveNotesBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerNoteAndMinutesDetailComponent;
import com.peltanix.science.injector.modules.NoteAndMinutesDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailActivity;
import com.peltanix.science.ui.publish.PublishActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

public class NoteAndMinutesDetailActivity extends BaseActivity<NoteAndMinutesDetailPresenter> implements INoteAndMinutesDetailView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.linear_all)
    LinearLayout mLinearAll;
    @BindView(R.id.tv_note_title)
    TextView mTvNoteTitle;
    @BindView(R.id.tv_note_time)
    TextView mTvNoteTime;
    @BindView(R.id.tv_note_from)
    TextView mTvNoteFrom;
    @BindView(R.id.tv_note_content)
    TextView mTvNoteContent;

    /**
     * Note id from the extras; every load and delete request uses it.
     */
    private int id;
    private NoteAndMinutesDetailBean.DataBean dataBean;
    /**
     * Final and created up front so both back handlers can return it even if the detail never
     * loaded; its fields then stay unset.
     */
    private final NoteAndMinutesBean.DataBean.ItemsBean bean = new NoteAndMinutesBean.DataBean.ItemsBean();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_note_and_minutes_detail;
    }

    @Override
    protected void initInjector() {
        Bundle bundle = getIntent().getExtras();
        // The caller must put the id under INTENT_STRING; a missing key reads as 0.
        id = bundle.getInt(NoteAndMinutesDetailBean.INTENT_STRING);
        DaggerNoteAndMinutesDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .noteAndMinutesDetailModule(new NoteAndMinutesDetailModule(this))
                .build()
                .inject(NoteAndMinutesDetailActivity.this);
        // The first fetch starts here, right after injection has set mPresenter.
        mPresenter.detailNoteOrMinutes(String.valueOf(id));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initViews() {

        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                // Result 103 carries the title, content and time copied in detailNoteOrMinutes.
                NoteAndMinutesDetailActivity.this.setResult(103, intent);
                NoteAndMinutesDetailActivity.this.finish();
            }
        });

        mTvTitle.setRightDrawableClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(NoteAndMinutesDetailActivity.this);
                dialog.setMessage("确定删除吗？");
                dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Deletion uses the id from the intent, not dataBean, so it works even
                        // before the detail has arrived.
                        mPresenter.deleteNoteOrMinutes(String.valueOf(id));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void detailNoteOrMinutes(NoteAndMinutesDetailBean b) {
        // A null response or body leaves the views and the returned bean as they were.
        if (b == null || b.getData() == null) return;
        else dataBean = b.getData();

        // Copied into the row bean so the back handlers report the latest loaded values.
        bean.setTitle(dataBean.getTitle());
        bean.setContentStr(dataBean.getContentStr());
        bean.setTime(dataBean.getTime());

        //如果笔记是 会议笔记 来源 才显示 来源文字
        if (dataBean.getType() == 2) {
            mTvNoteFrom.setVisibility(View.VISIBLE);
            mTvNoteFrom.setText(Html.fromHtml("来自会议：<font color='#FF9500'>" + dataBean.getMeetingName() + "</font>"));
            mTvNoteFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("meeting_id", Integer.valueOf(dataBean.getMeetingId()));
                    startIntent(FinishedMeetingDetailActivity.class, bundle);
                }
            });
        } else {
            mTvNoteFrom.setVisibility(View.GONE);
        }

        // The title and content rows collapse when empty instead of leaving blank space.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            mTvNoteTitle.setVisibility(View.VISIBLE);
            mTvNoteTitle.setText(dataBean.getTitle());
        } else {
            mTvNoteTitle.setVisibility(View.GONE);
        }
        mTvNoteTime.setText(dataBean.getTime());
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            mTvNoteContent.setVisibility(View.VISIBLE);
            mTvNoteContent.setText(dataBean.getContentStr());
        } else {
            mTvNoteContent.setVisibility(View.GONE);
        }

        // Tapping the note opens the editor with this note's title, raw content, id and meeting
        // id; kind 2 keeps a meeting note tied to its meeting, and any other type is sent as 1.
        mLinearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "");
                    bundle.putInt("type", 4);
                    RequestSaveNotesBean bean;
                    bean = new RequestSaveNotesBean(dataBean.getTitle(), dataBean.getContent(), dataBean.getId(), dataBean.getMeetingId(), dataBean.getType() == 2 ? 2 : 1);
                    bundle.putSerializable("notesBean", bean);
                    startIntent(PublishActivity.class, bundle);
                } else {
                    new OneKeyLogin(NoteAndMinutesDetailActivity.this, 0).initOneKeyLogin();
                }
            }
        });
    }

    @Override
    public void deleteNoteOrMinutes(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("刪除成功");
            // 728 tells NoteAndMinutesActivity to remove the row that opened this screen.
            sendBroadcast(728);
            NoteAndMinutesDetailActivity.this.finish();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after returning from another screen, such as the editor opened above, so edits
        // show without a manual refresh.
        mPresenter.detailNoteOrMinutes(String.valueOf(id));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so the result is set before finishing, the same way as the title
        // arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            intent.putExtras(bundle);
            NoteAndMinutesDetailActivity.this.setResult(103, intent);
            NoteAndMinutesDetailActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
