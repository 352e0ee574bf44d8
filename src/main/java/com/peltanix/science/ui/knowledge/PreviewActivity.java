/*
 * Displays a PDF from the "path" extra by downloading it with RemotePDFViewPager and putting the
 * pager into the layout once the download succeeds. The "type" extra picks the title-bar action.
 * Type 1 shows a download icon that opens the path in a browser chooser. Any other type shows a
 * menu popup that can either add the item to the database or open the browser. Only type 2 reads
 * "id" and "selfCreated" and injects PreviewPresenter, whose result comes back through
 * addDatabase.
 */
package com.peltanix.science.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.injector.components.DaggerPreviewComponent;
import com.peltanix.science.injector.modules.PreviewModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.PopPreviewWindow;
import com.peltanix.science.widget.TitleView;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PreviewActivity extends BaseActivity<PreviewPresenter> implements IPriviewView, DownloadFile.Listener {

    private RemotePDFViewPager remotePDFViewPager;
    @BindView(R.id.linear_pdf)
    LinearLayout linearPdf;
    @BindView(R.id.tv_title)
    TitleView titleView;
    @BindView(R.id.pb_bar)
    ProgressBar progressBar;
    /**
     * Used both as the download address for the PDF viewer and as the URI handed to the browser.
     */
    String pdfPath;
    private int type;
    /**
     * A value of 1 means the item is already in the database; a successful add sets it to 1, so a
     * later menu tap only shows a toast.
     */
    private int selfCreated;

    private String id;



    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initInjector() {
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type");
        pdfPath = extras.getString("path");
        // Injection happens only here, so mPresenter is set only when type is 2.
        if (type == 2) {
            id = extras.getString("id");
            selfCreated = extras.getInt("selfCreated");
            DaggerPreviewComponent.builder().applicationComponent(getAppComponent())
                    .previewModule(new PreviewModule(this)).build().inject(this);
        }
    }

    @Override
    protected void initViews() {
        titleView.setTitle("在线阅读");
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (type == 1) {
            titleView.setRightDrawable(R.mipmap.icon_download);
            titleView.setRightDrawableClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBrowser(PreviewActivity.this, pdfPath);
                }
            });
        } else {
            titleView.setRightDrawable(R.mipmap.icon_menu);
            titleView.setRightDrawableClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopPreviewWindow popWindow = new PopPreviewWindow(PreviewActivity.this);
                    // The popup hangs from the title bar's right icon, offset 18 by 40 and aligned
                    // to the right.
                    PopupWindowCompat.showAsDropDown(popWindow, titleView.findViewById(R.id.iv_right_drawable), 18, 40, Gravity.RIGHT);
                    popWindow.setOnSortListener(new PopPreviewWindow.OnSortListener() {
                        @Override
                        public void onRelevant() {
                            // This check keeps a second request from being sent for an item
                            // already saved.
                            if (selfCreated == 1) {
                                ToastUtils.showToast("已经收藏到资料库");
                            } else {
                                mPresenter.addDatabase(id);
                            }
                            popWindow.dismiss();
                        }

                        @Override
                        public void onTimeSort() {
                            openBrowser(PreviewActivity.this, pdfPath);
                            popWindow.dismiss();
                        }
                    });
                }
            });
        }
        // Runs after the title bar is set up, so the download callbacks can only arrive once the
        // views are ready.
        setDownloadListener();
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    protected void setDownloadListener() {
        // This activity is passed as the DownloadFile.Listener, so onSuccess, onFailure and
        // onProgressUpdate below receive the download results.
        remotePDFViewPager = new RemotePDFViewPager(this, pdfPath, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        progressBar.setVisibility(View.GONE);
        // The adapter is opened with the file name taken from the URL, not with destinationPath.
        PDFPagerAdapter adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    private void updateLayout() {
        // Clears whatever the container held before, so only the pager remains in it.
        linearPdf.removeAllViewsInLayout();
        linearPdf.addView(remotePDFViewPager, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the pager is never added, so the screen keeps an empty container beside the
        // toast.
        progressBar.setVisibility(View.GONE);
        ToastUtils.showToast("数据加载失败");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * 打开浏览器
     *
     * @param context 上下文
     * @param pdfPath 路径
     */
    public static void openBrowser(Context context, String pdfPath) {
        // A VIEW intent in the BROWSABLE category, wrapped in a chooser, lets the user pick which
        // browser opens the path.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(pdfPath));
        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    @Override
    public void addDatabase(NoteAndMinutesDetailBean bean) {
        // Only the success code marks the item saved; any other code shows the server's message
        // and leaves selfCreated unchanged.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("成功收藏到资料库");
            selfCreated = 1;
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }
}
