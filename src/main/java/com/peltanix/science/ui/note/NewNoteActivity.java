/*
 * This activity hosts a WebView editor for notes and minutes. initInjector reads the "type" and
 * "id" intent extras, injects the presenter and requests the H5 addresses. The presenter then
 * calls h5Url, which builds the page address from the type. The title back button, the hardware
 * back key and the saveJS callback all exit the same way: type 2 reopens
 * FinishedMeetingDetailActivity, and every other type sets result 102. Each path then destroys the
 * WebView and finishes.
 */
package com.peltanix.science.ui.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerNewNoteComponent;
import com.peltanix.science.injector.modules.NewNoteModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailActivity;
import com.peltanix.science.widget.TitleView;

import im.delight.android.webview.AdvancedWebView;

//新建笔记 原生+h5 交互
public class NewNoteActivity extends BaseActivity<NewNotePresenter> implements INewNoteView {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.webView)
    AdvancedWebView webView;
    private Bundle extras;
    /**
     * The value decides which page is loaded: 0 creates a note, 1 edits a note, 2 creates minutes
     * and 3 edits minutes.
     */
    private int type = 0;
    private int id;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_new_note;
    }

    @Override
    protected void initInjector() {
        // getExtras must be non-null here. A missing "type" or "id" reads as 0, so the screen
        // defaults to a new note.
        extras = getIntent().getExtras();
        type = extras.getInt("type");
        id = extras.getInt("id");

        DaggerNewNoteComponent.builder()
                .applicationComponent(getAppComponent())
                .newNoteModule(new NewNoteModule(this))
                .build()
                .inject(this);
        // mPresenter exists only after inject(this), so this request has to follow the build
        // chain.
        mPresenter.h5Url();
    }

    @Override
    protected void initViews() {
        initWebView();
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new-minutes session returns to the meeting detail screen; every other type
                // reports result 102 to its caller.
                if (type == 2) {
                    Intent intent = new Intent(NewNoteActivity.this, FinishedMeetingDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    setResult(102);
                }
                webView.destroy();
                finish();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    //获取 h5编辑纪要
    public void saveJS() {
        // The WebView is destroyed only after the save script has run.
        webView.evaluateJavascript("window.savetinymceHtml()", new ValueCallback<String>() {
            // The value returned by the script is ignored; the callback only marks that the script
            // has finished, and then the screen exits.
            @Override
            public void onReceiveValue(String value) {
                //退回到纪要详情页面
                if (type == 2) {
                    Intent intent = new Intent(NewNoteActivity.this, FinishedMeetingDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    setResult(102);
                }
                webView.destroy();
                finish();
            }
        });
    }

    @Override
    public void h5Url(H5Bean h5Bean) {
        // Any code other than success loads nothing and leaves the WebView blank.
        if (h5Bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // A type outside 0–3 matches no branch, so no page is loaded.
            if (type == 0) {//新建笔记
                //注意地址栏小写
                webView.loadUrl(h5Bean.getData().getNoteEditUrl() + "/" + ProfileManager.getInstance().getToken() + "/meeting");
            } else if (type == 1) {//编辑笔记
                //注意地址栏小写
                webView.loadUrl(h5Bean.getData().getNoteEditUrl() + "/" + ProfileManager.getInstance().getToken() + "/meeting/" + id);
            } else if (type == 2) {//新增纪要 int intExtra, stringExtra
                // Example: with meeting_id 7 and title "Q3", the address ends with
                // /history-meeting/createminutes/7/Q3. A missing meeting_id is read as 0.
                webView.loadUrl(h5Bean.getData().getNoteEditUrl() + "/" + ProfileManager.getInstance().getToken() + "/history-meeting/createminutes/" + extras.getInt("meeting_id") + "/" + extras.getString("title"));
            } else if (type == 3) {//编辑纪要 int intExtra, stringExtra
                // The edit address puts the minutes id before the meeting id, for example
                // /history-meeting/5/7/Q3 when id is 5.
                webView.loadUrl(h5Bean.getData().getNoteEditUrl() + "/" + ProfileManager.getInstance().getToken() + "/history-meeting/" + id + "/" + extras.getInt("meeting_id") + "/" + extras.getString("title"));
            }
        }
    }

    private void initWebView() {
        // Color 0 is fully transparent, so the layout behind shows through until the page paints.
        webView.setBackgroundColor(0);//去白边
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setAllowFileAccess(true); //设置支持访问文件
        webView.getSettings().setAllowFileAccessFromFileURLs(false); //不允许在file//url下读取文件
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false); //不允许file//url下的页面访问任意来源
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //加载进度 newProgress
            }
        });
    }

    //监听返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never walks the WebView's page history; it always leaves the editor in the same way
        // as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 2) {
                //返回时 退回到纪要详情页面
                Intent intent = new Intent(this, FinishedMeetingDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                setResult(102);
            }
            webView.destroy();
            finish();
            return false;
        }
        // Keys other than back are handled by the default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
