/*
 * Bottom dialog offering post actions (report, relieve, delete and unfollow). initView chooses the
 * visible set once, from type and isMyself, which come through the public constructor before
 * showing. Each tap closes the dialog first and then forwards the action to the callback, if one
 * is set.
 */
package com.peltanix.science.ui.comment.report;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltanix.science.R;

/**
 * 帖子列表举报
 */
public class ReportDialog extends Dialog implements View.OnClickListener {
    private TextView view,tv_cancel_follow,tv_delete, tv_relieve, tv_cancle, tv_report;
    private ClickCallback callBack;
    private LinearLayout linear_report_delete;
    private boolean isMyself;
    private Context mContext;
    //决定显示哪些操作项
    private int type;

    /**
     * The private constructor always applies the bottom dialog style, whatever theme id it is
     * given.
     */
    public ReportDialog(@NonNull Context context,boolean isMyself,int type) {
        this(context, 0);
        mContext = context;
        this.isMyself=isMyself;
        this.type=type;
    }

    private ReportDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_bottom_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_layout);
        initDialogWindow(getWindow(), Gravity.BOTTOM, 1);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initListener();
    }

    private void initListener() {
        tv_report.setOnClickListener(this);
        tv_relieve.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_cancel_follow.setOnClickListener(this);
    }

    private void initView() {
        tv_report = findViewById(R.id.tv_report);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_delete = findViewById(R.id.tv_delete);
        tv_relieve = findViewById(R.id.tv_relieve);
        view = findViewById(R.id.view);
        tv_cancel_follow = findViewById(R.id.tv_cancel_follow);
        linear_report_delete =findViewById(R.id.linear_report_delete);
        
        // Types 1 and 3 show the action row and hide unfollow and relieve. They show delete for
        // the user's own posts and report otherwise; type 1 hides view only for others' posts,
        // while type 3 hides it in both cases. Type 2 hides the row and shows unfollow. Any other
        // value leaves every item as the layout declares it.
        if(type==1){//我的帖子
            linear_report_delete.setVisibility(View.VISIBLE);
            tv_cancel_follow.setVisibility(View.GONE);
            tv_relieve.setVisibility(View.GONE);
            if(isMyself){//自己发布的都是删除
                tv_delete.setVisibility(View.VISIBLE);
                tv_report.setVisibility(View.GONE);
            }else {
                tv_delete.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tv_report.setVisibility(View.VISIBLE);
            }
        }else if(type==2){//关注传过来  显示取消关注
            linear_report_delete.setVisibility(View.GONE);
            tv_cancel_follow.setVisibility(View.VISIBLE);
        }else if(type==3){//话题
            linear_report_delete.setVisibility(View.VISIBLE);
            tv_cancel_follow.setVisibility(View.GONE);
            tv_relieve.setVisibility(View.GONE);
            if(isMyself){//自己发布的删除
                tv_delete.setVisibility(View.VISIBLE);
                tv_report.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }else {
                tv_delete.setVisibility(View.GONE);
                tv_report.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }else if(type==4){//公告
            linear_report_delete.setVisibility(View.VISIBLE);
            tv_cancel_follow.setVisibility(View.GONE);
            // Type 4 shows report only and leaves tv_relieve and view at their layout visibility;
            // tv_relieve is never made visible in this method.
            tv_delete.setVisibility(View.GONE);
            tv_report.setVisibility(View.VISIBLE);
        }
    }

    public void initDialogWindow(Window window, int gravity, float ww) {
        if (window != null) {
            window.setGravity(gravity);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the callback check, so any tap closes the dialog even when no
        // callback is set.
        dismiss();
        if (callBack == null) return;
        switch (v.getId()) {
            // The clicked id picks the callback method; items hidden by initView take no clicks,
            // so only the actions shown reach the callback.
            case R.id.tv_cancel_follow://取消关注
                callBack.cancleFollow();
                break;
            case R.id.tv_report:
                callBack.report();
                break;
            case R.id.tv_relieve:
                callBack.relieve();
                break;
            case R.id.tv_delete:
                callBack.delete();
                break;
            // Cancel forwards nothing; the dismiss above has already closed the dialog.
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    public interface ClickCallback {
        //举报
        void report();
        //解除
        void relieve();
        //删除帖子
        void delete();
        //取消关注
        void cancleFollow();
    }

    public void setClickCallback(ClickCallback callBack) {
        this.callBack = callBack;
    }
}
