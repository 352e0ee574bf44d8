/*
 * Shows the details of one paper, fetched by the value passed in the "translatedId" intent extra,
 * which the request method takes as a DOI. initInjector reads that extra, and initViews wires the
 * back button and then starts the request. The Observer's onNext fills in the two titles, author,
 * journal, DOI, publish date and source link. It also builds an abstract page in the field html
 * and loads it into the web view, or it closes the screen when the server reports that the paper
 * was deleted. A loading indicator appears on subscribe and is hidden at once on error, or 500 ms
 * after completion.
 */
package com.peltanix.science.ui.search;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.peltanix.science.R;
import com.peltanix.science.bean.PaperDetailBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.ui.publish.HtmlTagHandler;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchDetailByDoiActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.webView)
    AdvancedWebView mWebview;
    @BindView(R.id.tv_content_title_english)
    TextView mTvContentEnglishTitle;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.tv_author)
    ExpandableTextView mTvAuthor;
    @BindView(R.id.tv_journal)
    TextView mTvJournal;
    @BindView(R.id.tv_doi)
    TextView mTvDoi;
    @BindView(R.id.iv_copy)
    ImageView mIvCopy;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_original_text)
    TextView mTvOriginalText;

    /**
     * Holds the "translatedId" extra, or an empty string if that key is absent; it is passed
     * unchanged as the doi argument of the request.
     */
    private String paperId;
    /**
     * Abstract markup built in onNext; when both brief and translated brief are empty, it is not
     * reassigned before being loaded into the web view.
     */
    private String html;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_paper_detai_by_doil;
    }

    @Override
    protected void initInjector() {
        // Calls getExtras() without a check, so the launching intent must carry an extras bundle.
        paperId = getIntent().getExtras().getString("translatedId","");
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts only after the back listener is set and the views are bound, since
        // onNext writes directly into those view fields.
        getPaperDetailByDoi(paperId);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void getPaperDetailByDoi(String doi){
        RetrofitService.getPaperDetailByDoi(doi).subscribe(new Observer<PaperDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every subscription shows the indicator; onError or onComplete must follow for it
                // to be hidden again.
                showLoading();
            }

            @Override
            public void onNext(PaperDetailBean bean) {
                // Response codes other than success and deleted-article are ignored here, leaving
                // the layout in its initial state.
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
                    // With a null data object, no view is updated and the source-text click
                    // listener is never set.
                    if (bean.getData() != null){
                        //翻译标题
                        if (!TextUtils.isEmpty(bean.getData().getTranslatedTitle())){
                            mTvContentTitle.setVisibility(View.VISIBLE);
                            //处理上下角标
                            if (bean.getData().getTranslatedTitle().contains("<sub>") || bean.getData().getTranslatedTitle().contains("<sup>")){
                                String displayTxt = null;
                                // Example: "H<sub>2</sub>O" becomes "H<sub><myfont
                                // size='40px'>2</myfont></sub>O", which lets the myfont handler
                                // set a size on the script text; replaceAll treats these patterns
                                // as literal text because they hold no regex metacharacters.
                                if (bean.getData().getTranslatedTitle().contains("<sub>") && bean.getData().getTranslatedTitle().contains("<sup>")){
                                    String tempTxt = bean.getData().getTranslatedTitle().replaceAll("<sub>","<sub><myfont size='40px'>");
                                    String tempTxt1 = tempTxt.replaceAll("</sub>","</myfont></sub>");

                                    String tempTxt2 = tempTxt1.replaceAll("<sup>","<sup><myfont size='40px'>");
                                    displayTxt = tempTxt2.replaceAll("</sup>","</myfont></sup>");
                                }
                                else if (bean.getData().getTranslatedTitle().contains("<sub>")){
                                    String tempTxt1 = bean.getData().getTranslatedTitle().replaceAll("<sub>","<sub><myfont size='40px'>");
                                    displayTxt = tempTxt1.replaceAll("</sub>","</myfont></sub>");
                                }

                                else if (bean.getData().getTranslatedTitle().contains("<sup>")){
                                    String tempTxt1 = bean.getData().getTranslatedTitle().replaceAll("<sup>","<sup><myfont size='40px'>");
                                    displayTxt = tempTxt1.replaceAll("</sup>","</myfont></sup>");
                                }

                                // Html.fromHtml hands tags it does not recognise, here myfont, to
                                // the HtmlTagHandler, which is built for that tag name.
                                mTvContentTitle.setText(Html.fromHtml(displayTxt, null, new HtmlTagHandler("myfont")));
                            }else {
                                mTvContentTitle.setText(bean.getData().getTranslatedTitle());
                            }
                        }else {
                            mTvContentTitle.setVisibility(View.GONE);
                        }
                        //title
                        if (!TextUtils.isEmpty(bean.getData().getTitle())){
                            mTvContentEnglishTitle.setVisibility(View.VISIBLE);
                            //处理上下角标
                            if (bean.getData().getTitle().contains("<sub>") || bean.getData().getTitle().contains("<sup>")){
                                String displayTxt = null;
                                if (bean.getData().getTitle().contains("<sub>") && bean.getData().getTitle().contains("<sup>")){
                                    String tempTxt = bean.getData().getTitle().replaceAll("<sub>","<sub><myfont size='40px'>");
                                    String tempTxt1 = tempTxt.replaceAll("</sub>","</myfont></sub>");

                                    String tempTxt2 = tempTxt1.replaceAll("<sup>","<sup><myfont size='40px'>");
                                    displayTxt = tempTxt2.replaceAll("</sup>","</myfont></sup>");
                                }
                                else if (bean.getData().getTitle().contains("<sub>")){
                                    String tempTxt1 = bean.getData().getTitle().replaceAll("<sub>","<sub><myfont size='40px'>");
                                    displayTxt = tempTxt1.replaceAll("</sub>","</myfont></sub>");
                                }

                                else if (bean.getData().getTitle().contains("<sup>")){
                                    String tempTxt1 = bean.getData().getTitle().replaceAll("<sup>","<sup><myfont size='40px'>");
                                    displayTxt = tempTxt1.replaceAll("</sup>","</myfont></sup>");
                                }

                                mTvContentEnglishTitle.setText(Html.fromHtml(displayTxt, null, new HtmlTagHandler("myfont")));
                            }else {
                                mTvContentEnglishTitle.setText(bean.getData().getTitle());
                            }
                        }else {
                            mTvContentEnglishTitle.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(bean.getData().getAuthorName())){
                            mTvAuthor.setVisibility(View.VISIBLE);
                            // The author line goes through setContent because mTvAuthor is an
                            // ExpandableTextView.
                            mTvAuthor.setContent("作者："+bean.getData().getAuthorName());
                        }else {
                            mTvAuthor.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(bean.getData().getJournalName())){
                            mTvJournal.setVisibility(View.VISIBLE);
                            mTvJournal.setText("期刊："+bean.getData().getJournalName());
                        }else {
                            mTvJournal.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(bean.getData().getDoi())){
                            mTvDoi.setVisibility(View.VISIBLE);
                            mTvDoi.setText("DOI："+bean.getData().getDoi());
                            mIvCopy.setVisibility(View.VISIBLE);
                            // The listener captures bean and copies the bare DOI, without the
                            // "DOI：" label shown in the text view.
                            mIvCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShareUtils.copyContentToClipboard(SearchDetailByDoiActivity.this,bean.getData().getDoi());
                                }
                            });
                        }else {
                            mTvDoi.setVisibility(View.GONE);
                            mIvCopy.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(bean.getData().getPostDate())){
                            mTvPublishTime.setVisibility(View.VISIBLE);
                            mTvPublishTime.setText("发表时间："+bean.getData().getPostDate());
                        }else {
                            mTvPublishTime.setVisibility(View.GONE);
                        }

                        //摘要
                        if (!TextUtils.isEmpty(bean.getData().getTranslatedBrief()) && !TextUtils.isEmpty(bean.getData().getBrief())){
                            String brief;
                            if (bean.getData().getBrief().startsWith("<p>") && bean.getData().getBrief().endsWith("</p>")){
                                // Strips a single outer paragraph wrapper: "<p>x</p>" has length
                                // 8, so substring(3, 4) gives "x". Passing both checks needs a
                                // length of at least 7, because "<p>" and "</p>" cannot overlap,
                                // so the bounds stay valid.
                                brief = bean.getData().getBrief().substring(3,bean.getData().getBrief().length()-4);
                            }else {
                                brief = bean.getData().getBrief();
                            }
                            String translatedBrief;
                            if (bean.getData().getTranslatedBrief().startsWith("<p>") &&  bean.getData().getTranslatedBrief().endsWith("</p>")){
                                translatedBrief = bean.getData().getTranslatedBrief().substring(3,bean.getData().getTranslatedBrief().length()-4);
                            }else {
                                translatedBrief = bean.getData().getTranslatedBrief();
                            }
                            html= "<span style=\"color:#333;font-size:17px;\"><b>Abstract: </b></span>"+brief
                                    +"<br><br>"+"<span style=\"color:#333;font-size:17px;\"><b>摘要：</b></span>" +translatedBrief;
                        }else if (!TextUtils.isEmpty(bean.getData().getTranslatedBrief())){
                            String translatedBrief;
                            if (bean.getData().getTranslatedBrief().startsWith("<p>") &&  bean.getData().getTranslatedBrief().endsWith("</p>")){
                                translatedBrief = bean.getData().getTranslatedBrief().substring(3,bean.getData().getTranslatedBrief().length()-4);
                            }else {
                                translatedBrief = bean.getData().getTranslatedBrief();
                            }
                            // In the single-language cases the label is not bold, unlike in the
                            // two-language layout.
                            html= "<span style=\"color:#333;font-size:17px;\">摘要："+"</span>" +translatedBrief;
                        }else if (!TextUtils.isEmpty(bean.getData().getBrief())){
                            String brief;
                            if (bean.getData().getBrief().startsWith("<p>") && bean.getData().getBrief().endsWith("</p>")){
                                brief = bean.getData().getBrief().substring(3,bean.getData().getBrief().length()-4);
                            }else {
                                brief = bean.getData().getBrief();
                            }
                            html= "<span style=\"color:#333;font-size:17px;\">Abstract: </span>"+brief;
                        }
                        // The markup is loaded as UTF-8 HTML with no base URL and no history URL.
                        mWebview.loadDataWithBaseURL(null,html, "text/html",
                                "utf-8", null);
                        // The extras "intent_title", "intent_url" and "intent_type" are read by
                        // WebViewActivity; the URL is the paper's source link, read when the click
                        // happens.
                        mTvOriginalText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(SearchDetailByDoiActivity.this, WebViewActivity.class);
                                intent.putExtra("intent_title", "");
                                intent.putExtra("intent_url", bean.getData().getSourceLink());
                                intent.putExtra("intent_type", 2);
                                startActivity(intent);
                            }
                        });
                    }
                }else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_DELETE_ARTICLE){
                    // For a deleted paper the user sees a long toast and the screen closes 500 ms
                    // later through a Handler.
                    ToastUtils.showToastLong("该论文已被删除");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only hides the indicator; no message is shown and the views
                // stay in their layout state.
                hideLoading();
            }

            @Override
            public void onComplete() {
                // After completion the indicator stays visible for another 500 ms before it is
                // hidden.
                new Handler().postDelayed(() -> {
                    hideLoading();
                }, 500);
            }
        });
    }
}
