/*
 * Bottom dialog that shows the reported comment as "name:  content", lets the user tap one of
 * seven fixed reasons, and hands the chosen reason text to a callback. onCreate builds the views
 * from name and content, so both come through the public constructor before showing. Submit is
 * refused with a toast until a reason is tapped. The dialog closes after a successful submit or on
 * the close icon.
 */
package com.peltanix.science.ui.comment.report;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltanix.science.R;
import com.peltanix.science.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论举报弹窗
 */
public class ReportCommentDialog extends Dialog implements View.OnClickListener {
    private TextView tv_comment;
    private TagFlowLayout tag_layout;
    private ImageView iv_delete;
    private Button bt_submit;
    private String name, content;
    private ReportCommentClickCallback callBack;
    /**
     * Text of the last tapped reason; null until the first tap, which is the state the submit
     * check tests.
     */
    private String mSelected;

    public ReportCommentDialog(@NonNull Context context, String name, String content) {
        // The theme id passed here has no effect: the private constructor always applies the
        // bottom dialog style.
        this(context, 0);
        this.name = name;
        this.content = content;
    }

    private ReportCommentDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_bottom_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_comment_layout);
        // Window setup and initView follow setContentView, because findViewById finds nothing
        // before the content is set.
        initDialogWindow(getWindow(), Gravity.BOTTOM, 1);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initListener();
    }

    private void initListener() {
        bt_submit.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    private void initView() {
        iv_delete = findViewById(R.id.iv_delete);
        bt_submit = findViewById(R.id.bt_submit);
        tv_comment = findViewById(R.id.tv_comment);
        tag_layout = findViewById(R.id.tag_layout);
        // A null name or content is shown as the text "null".
        tv_comment.setText(name + ":  " + content);

        List<String> list = new ArrayList<>();
        list.add("垃圾广告信息");
        list.add("不实信息");
        list.add("人身攻击");
        list.add("抄袭、侵权");
        list.add("涉黄涉政");
        list.add("骚扰");
        list.add("其他");
        TagAdapter<String> adapterFind = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_report_comment, parent, false);
                view.setText(o);
                return view;
            }
        };
        tag_layout.setAdapter(adapterFind);
        tag_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // On the first tap the submit background switches to the active style, and nothing
                // here switches it back.
                bt_submit.setBackgroundResource(R.drawable.bg_solid_color08_radius4_shape);
                // Stores the reason string itself, not its index, so the callback receives the
                // label the user saw.
                mSelected = list.get(position);
                return false;
            }
        });
    }


    public void initDialogWindow(Window window, int gravity, float ww) {
        if (window != null) {
            window.setGravity(gravity);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width
            // and is as tall as its content, at the given gravity.
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // With no callback set, both submit and the close icon do nothing, so
        // setReportCommentClickCallback must be called before showing.
        if (callBack == null) return;
        switch (v.getId()) {
            case R.id.bt_submit:
                if(TextUtils.isEmpty(mSelected)){
                    ToastUtils.showToast("请选择举报原因");
                    return;
                }
                // The callback runs before dismiss, while the dialog is still showing.
                callBack.submit(mSelected);
                dismiss();
                break;
            case R.id.iv_delete:
                dismiss();
                break;
        }
    }

    public interface ReportCommentClickCallback {
        //提交选中的举报原因
        void submit(String mSelected);
    }

    public void setReportCommentClickCallback(ReportCommentClickCallback callBack) {
        this.callBack = callBack;
    }
}
