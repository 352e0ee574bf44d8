/*
 * Lets the user write a title and body and submit it in one of four modes, chosen by the launch
 * extra type: 1 publishes a dynamic under a classification picked from a server list, 2 and 3
 * publish a theme to a group (3 lets the user search for the group in a dialog), and 4 saves a
 * note prefilled from notesBean. initInjector reads the extras and builds the presenter, initViews
 * configures the mode and wires the listeners, and the presenter answers through the
 * IPublishDynamicsView and ILoadDataView callbacks below. The fields id and classifyId are shared
 * state: every selection path writes them, and checkReleaseStatus and the submit handler read them
 * to decide whether submission may proceed. After a successful submission response the screen
 * broadcasts and closes; any other response code keeps it open and shows the server's message.
 */
package com.peltanix.science.ui.publish;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.contrarywind.view.WheelView;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ExplainAdapter;
import com.peltanix.science.adapter.SearchCircleAdapter;
import com.peltanix.science.bean.CircleHistoryBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.bean.PublishArticleBean;
import com.peltanix.science.bean.RecommendClassifyBean;
import com.peltanix.science.bean.RequestSaveNotesBean;
import com.peltanix.science.bean.SearchCircleBean;
import com.peltanix.science.injector.components.DaggerPublishDynamicsComponent;
import com.peltanix.science.injector.modules.PublishDynamicsModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PublishActivity extends BaseActivity<PublishDynamicsPresenter> implements ILoadDataView<SearchCircleBean>, IPublishDynamicsView {
    /**
     * Screen mode from the launch extras. Values 1 to 4 select branches in initViews, the submit
     * handler and the back handling; any other value sets up nothing mode-specific.
     */
    private int type;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_select_classification)
    TextView mTvSelectClassification;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * -1 means no classification has been chosen yet and blocks submission. Modes 2, 3 and 4 set
     * it to 0 in initViews, so only mode 1 needs a pick, and a group pick in the dialog also
     * writes 0.
     */
    private int classifyId = -1;
    /**
     * Target group id sent with publishTheme. Modes 1 and 4 overwrite it with "0" so the non-empty
     * check passes, mode 2 keeps the value from the extras, and mode 3 replaces it with the group
     * the user picks.
     */
    private String id;
    @BindView(R.id.iv_xing)
    ImageView mIvXing;

    private Dialog mAddCircleDialog;

    private TagFlowLayout mTagHistory;
    private LinearLayout mLinearHistory;
    private LinearLayout mLinearResults;
    private EditText mSearchEt;
    private LinearLayout mLinearClearText;
    private TagAdapter<CircleHistoryBean.DataBean> adapterHistory;
    private RecyclerView mRecyclerView;
    private SearchCircleAdapter mAdapter;
    /**
     * Keyword of the last dialog search; reset to empty whenever a non-empty history list arrives.
     */
    private String mKey = "";
    @BindView(R.id.linear_explain)
    LinearLayout mLinearExplain;
    @BindView(R.id.tv_explain_title)
    TextView mTvExplainTitle;
    @BindView(R.id.linear_explain_close)
    LinearLayout mLinearExplainClose;
    @BindView(R.id.rv_explain)
    RecyclerView mRvExplain;

    /**
     * Note being edited in mode 4. Its title and content prefill the editors, and its id, meeting
     * id and type are passed unchanged to every saveNotes call.
     */
    private RequestSaveNotesBean notesBean;
    private ExplainAdapter mExplainAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_release;
    }

    @Override
    protected void initInjector() {
        // The launching intent must carry extras, because getExtras is dereferenced directly. An
        // absent "type" reads as 0, and an absent notesBean reads as null, which mode 4
        // dereferences in initViews.
        Bundle mBundle = this.getIntent().getExtras();
        id = mBundle.getString("id");
        type = mBundle.getInt("type");
        notesBean = (RequestSaveNotesBean) mBundle.getSerializable("notesBean");
        // The module is built with an empty key here; searchResults rebuilds the component with
        // the typed keyword.
        DaggerPublishDynamicsComponent.builder()
                .applicationComponent(getAppComponent())
                .publishDynamicsModule(new PublishDynamicsModule(this, ""))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Mode 1 shows the classification selector and hides the explanation panel. id is fixed at
        // "0", and classifyId stays -1 until a classification is chosen.
        if (type == 1) {
            mTvTitle.setTitle("发布动态");
            id = "0";
            mScrollView.setVisibility(View.VISIBLE);
            mLinearExplain.setVisibility(View.GONE);
            mTvSelectClassification.setText("选择分类");
            mEtTitle.setHint("请输入动态标题（50字内）");
            mEtContent.setHint("点击填写动态正文");
        } else if (type == 2) {
            mTvTitle.setTitle("发布主题");
            mPresenter.getExplain();
            mScrollView.setVisibility(View.GONE);
            mLinearExplain.setVisibility(View.VISIBLE);
            classifyId = 0;
            mEtTitle.setHint("请输入主题标题（50字内）");
            mEtContent.setHint("点击填写主题正文");
            mTvSelectClassification.setVisibility(View.GONE);
            mLinearExplainClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLinearExplain.setVisibility(View.GONE);

                }
            });
        } else if (type == 3) {
            mTvTitle.setTitle("发布主题");
            mPresenter.getExplain();
            mScrollView.setVisibility(View.VISIBLE);
            mLinearExplain.setVisibility(View.VISIBLE);
            classifyId = 0;
            mEtTitle.setHint("请输入主题标题（50字内）");
            mEtContent.setHint("点击填写主题正文");
            mTvSelectClassification.setText("选择您要发布的小组");
            mLinearExplainClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLinearExplain.setVisibility(View.GONE);

                }
            });
        } else if (type == 4) {
            mTvTitle.setTitle("写笔记");
            mTvTitle.setRightStr("保存");
            mScrollView.setVisibility(View.GONE);
            mLinearExplain.setVisibility(View.GONE);
            classifyId = 0;
            id = "0";
            mEtTitle.setHint("请输入笔记标题（50字内）");
            mEtContent.setHint("点击填写笔记正文");
            // The text watchers are attached further down, so setting the prefilled text does not
            // trigger them. The bold title and checkReleaseStatus are therefore applied by hand
            // here.
            if (!TextUtils.isEmpty(notesBean.getTitle()) || !TextUtils.isEmpty(notesBean.getContent())) {
                if (!TextUtils.isEmpty(notesBean.getTitle())) {
                    //加粗字体
                    mEtTitle.setText(notesBean.getTitle());
                    mEtTitle.setTypeface(null, Typeface.BOLD);
                    mEtTitle.invalidate();
                }
                if (!TextUtils.isEmpty(notesBean.getContent())) {
                    mEtContent.setText(notesBean.getContent());
                }
                checkReleaseStatus();
            }
            mTvSelectClassification.setVisibility(View.GONE);
            mLinearExplainClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLinearExplain.setVisibility(View.GONE);

                }
            });
        }
        // In mode 4, going back saves any non-empty draft before closing. The save is sent, and
        // the screen closes only once saveNotes reports success, so a failed save can be retried.
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 4) {
                    try {
                        // Title and content are URL-encoded as UTF-8 before the save. If encoding
                        // throws, the exception is printed and control falls through to finish(),
                        // which closes the screen without saving.
                        if (TextUtils.isEmpty(mEtTitle.getText().toString().trim()) && TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                            //关闭
                            finish();
                        } else {
                            //保存
                            mPresenter.saveNotes(URLEncoder.encode(mEtTitle.getText().toString(), "utf8")
                                    , URLEncoder.encode(mEtContent.getText().toString(), "utf8")
                                    , notesBean.getId(), notesBean.getMeetingId(), notesBean.getType());
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        });
        // The right title action submits. Mode 4 needs a title or content, and other modes need
        // both a trimmed title and trimmed content. After that it needs a classification (-1
        // remains only in mode 1 without a pick) and a non-empty group id.
        mTvTitle.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 4) {
                    if (TextUtils.isEmpty(mEtTitle.getText().toString().trim()) && TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                        ToastUtils.showToast("请先输入内容");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                        ToastUtils.showToast("标题不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                        ToastUtils.showToast("正文不能为空");
                        return;
                    }
                }
                if (classifyId == -1) {
                    ToastUtils.showToast("请选择分类");
                    return;
                }

                // Modes 1 and 4 set id to "0", so this check fires only in modes 2 and 3, when the
                // extras gave no id and, in mode 3, no group was picked.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToast("请选择您要发布的小组");
                    return;
                }

                try {
                    // Mode 1 trims the content before encoding; the title, and the content in the
                    // other modes, are sent untrimmed. The reply arrives in publishDynamics,
                    // publishTheme or saveNotes.
                    if (type == 1) {
                        mPresenter.publishDynamics(URLEncoder.encode(mEtTitle.getText().toString(), "utf8")
                                , URLEncoder.encode(mEtContent.getText().toString().trim(), "utf8")
                                , classifyId);
                    } else if (type == 2 || type == 3) {
                        mPresenter.publishTheme(id, URLEncoder.encode(mEtTitle.getText().toString(), "utf8")
                                , URLEncoder.encode(mEtContent.getText().toString(), "utf8"));
                    } else if (type == 4) {
                        mPresenter.saveNotes(URLEncoder.encode(mEtTitle.getText().toString(), "utf8")
                                , URLEncoder.encode(mEtContent.getText().toString(), "utf8")
                                , notesBean.getId(), notesBean.getMeetingId(), notesBean.getType());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }


        });

        // Opens the keyboard on the title field when the screen sets up, unless it is already
        // showing.
        if (!KeyBordUtil.isSoftInputShow(PublishActivity.this)) {
            KeyBordUtil.showSoftInputFromWindow(mEtTitle, this);
        }
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The title is bold while it has text and returns to the normal typeface when
                // cleared, matching the bold prefill in mode 4.
                if (s.length() == 0) {
                    //不加粗字体
                    mEtTitle.setTypeface(null, Typeface.NORMAL);
                    mEtTitle.invalidate();
                } else {
                    //加粗字体
                    mEtTitle.setTypeface(null, Typeface.BOLD);
                    mEtTitle.invalidate();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the title at 50 characters: pasting up to 60 characters keeps the first 50,
                // puts the cursor at the end and shows a toast. setText re-enters this watcher,
                // but the second pass sees length 50 and stops.
                if (s.length() > 50) {
                    mEtTitle.setText(s.subSequence(0, 50));
                    Selection.setSelection(mEtTitle.getText(),50);
                    ToastUtils.showToast("标题最大数为50");
                }
                checkReleaseStatus();
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The body limit is 50000 characters in mode 1 and 20000 in all other modes.
                // Truncation works as for the title, re-entering this watcher once with a length
                // at the limit.
                if (type == 1) {
                    if (s.length() > 50000) {
                        mEtContent.setText(s.subSequence(0, 50000));
                        Selection.setSelection(mEtContent.getText(),50000);

                        ToastUtils.showToast("已超过字数限制");
                    }
                } else {
                    if (s.length() > 20000) {
                        mEtContent.setText(s.subSequence(0, 20000));
                        Selection.setSelection(mEtContent.getText(),20000);

                        ToastUtils.showToast("已超过字数限制");
                    }
                }
                checkReleaseStatus();
            }
        });
        // Tapping the selector hides the keyboard. Mode 1 then requests the classification list,
        // answered in getAllowClassifyList, and mode 3 opens the group dialog; other modes do
        // nothing.
        mTvSelectClassification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KeyBordUtil.isSoftInputShow(PublishActivity.this)) {
                    KeyBordUtil.closeKeybord(PublishActivity.this);
                }

                if (type == 1) {
                    mPresenter.getAllowClassifyList();
                } else if (type == 3) {
                    initAddCircleDialog();
                }

            }
        });

    }

    /**
     * Builds and shows a group chooser dialog anchored at the bottom. Each call creates a new
     * dialog and new view references, overwriting the fields. The history list is requested right
     * after showing and again on every edit of the search box. Enter runs searchResults, and
     * picking a history tag or a search result sets id, updates the selector and dismisses the
     * dialog.
     */
    private void initAddCircleDialog() {
        mAddCircleDialog = new Dialog(this, R.style.dialog_bottom_style);
        //设置点击外部是否能够取消显示
        mAddCircleDialog.setCanceledOnTouchOutside(true);
        mAddCircleDialog.setCancelable(true);

        Window window = mAddCircleDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        final View view = View.inflate(this, R.layout.dialog_add_circle_layout, null);
        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddCircleDialog.dismiss();
            }
        });

        LinearLayout mLinearSearch = view.findViewById(R.id.linear_search);
        mLinearHistory = view.findViewById(R.id.linear_history);
        mLinearResults = view.findViewById(R.id.linear_results);
        mTagHistory = view.findViewById(R.id.mTagHistory);
        mSearchEt = view.findViewById(R.id.mSearchEt);
        mLinearClearText = view.findViewById(R.id.linear_clear_text);
        mRecyclerView = view.findViewById(R.id.recycler_layout);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAddCircleDialog.show();
        mPresenter.getCircleHistoryList();
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mLinearClearText.setVisibility(View.GONE);
                } else {
                    mLinearClearText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit switches back to the history view and hides the previous search results
                // until Enter is pressed again.
                mLinearHistory.setVisibility(View.VISIBLE);
                mLinearResults.setVisibility(View.GONE);
                mPresenter.getCircleHistoryList();
            }
        });
        mLinearClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEt.getText().clear();
                mPresenter.getCircleHistoryList();
            }
        });
        // Enter is consumed whether or not a search starts; a blank trimmed keyword only shows a
        // toast. Other keys fall through to the default handling.
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                        searchResults(mSearchEt.getText().toString().trim());
                    } else {
                        ToastUtils.showToast("请输入关键词");
                    }

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Classification picker built by initEducationPicker; the handler of the ensure button refers
     * to it.
     */
    private OptionsPickerView mPvOptions;

    /**
     * Shows a single-wheel picker over the server's classification list with the first item
     * preselected. Only options1 is used: the selected item's text goes to the selector, its
     * classifyId becomes the submission classification, and the required-field marker is hidden.
     */
    private void initEducationPicker(List<RecommendClassifyBean.DataBean> mClassifyItems) {
        //条件选择器
        mPvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = mClassifyItems.get(options1).getPickerViewText();
            classifyId = mClassifyItems.get(options1).getClassifyId();
            mTvSelectClassification.setText(tx);
            mIvXing.setVisibility(View.GONE);
        })

                .setLayoutRes(R.layout.select_classification_picker_layout, v -> {
                    TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
                    mTvEnsure.setOnClickListener(v1 -> {
                        // returnData fires the selection callback above, so classifyId is already
                        // updated when checkReleaseStatus runs after the dismiss.
                        mPvOptions.returnData();
                        mPvOptions.dismiss();
                        checkReleaseStatus();

                    });
                })

                .setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setOutSideCancelable(true)//点击空白处是否取消
                .build();
        mPvOptions.setPicker(mClassifyItems);
        mPvOptions.show();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key runs the same save-or-close logic as the title bar's back button.
        // Returning false after finish() means the default back handling is skipped; a draft being
        // saved keeps the screen until saveNotes reports success.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 4) {
                try {
                    if (TextUtils.isEmpty(mEtTitle.getText().toString().trim()) && TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                        //关闭
                        finish();
                    } else {
                        //保存
                        mPresenter.saveNotes(URLEncoder.encode(mEtTitle.getText().toString(), "utf8")
                                , URLEncoder.encode(mEtContent.getText().toString(), "utf8")
                                , notesBean.getId(), notesBean.getMeetingId(), notesBean.getType());
                        return false;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            finish();
            return false;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getAllowClassifyList(RecommendClassifyBean bean) {
        // Non-success responses are ignored, so in that case tapping the selector opens nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            initEducationPicker(bean.getData());
        }
    }

    /**
     * On success this shows a toast, broadcasts with the chosen classifyId and closes. The
     * sensitive-words code and every other failure both show the server message and keep the
     * screen open so the text can be edited.
     */
    @Override
    public void publishDynamics(PublishArticleBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("发布成功");
            sendBroadcast(classifyId);
            finish();
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SENSITIVE_WORDS) {
            ToastUtils.showToast(bean.getMessage());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void publishTheme(CommonJavaDataBean bean) {
        // Handled the same way as publishDynamics, except that the broadcast carries the fixed
        // value 732 instead of a classification id.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("发布成功");
            sendBroadcast(732);
            finish();
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SENSITIVE_WORDS) {
            ToastUtils.showToast(bean.getMessage());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getCircleHistoryList(CircleHistoryBean bean) {
        // Fills the history tags when the list is non-empty; an empty list or a failure hides the
        // history section. The click listener reads from the list in this response, so its
        // positions match the adapter built from that list.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData().size() != 0) {
                mKey = "";
                mLinearHistory.setVisibility(View.VISIBLE);
                adapterHistory = new TagAdapter<CircleHistoryBean.DataBean>(bean.getData()) {
                    @Override
                    public View getView(FlowLayout parent, int position, CircleHistoryBean.DataBean textBean) {
                        TextView tv = (TextView) LayoutInflater.from(PublishActivity.this).inflate(R.layout.item_search_history,
                                parent, false);
                        tv.setText(textBean.getTitle());
                        return tv;
                    }
                };
                mTagHistory.setAdapter(adapterHistory);
                mTagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        // Choosing a history entry sets the group id and shows its title on the
                        // selector. It then closes the dialog and sets classifyId to 0 so the
                        // submit checks can pass.
                        mSearchEt.setText(bean.getData().get(position).getTitle());
                        mSearchEt.setSelection(bean.getData().get(position).getTitle().length());
                        id = bean.getData().get(position).getId();
                        mTvSelectClassification.setText(bean.getData().get(position).getTitle());
                        mIvXing.setVisibility(View.GONE);
                        mAddCircleDialog.dismiss();
                        classifyId = 0;
                        checkReleaseStatus();
                        return false;
                    }
                });
            } else {
                mLinearHistory.setVisibility(View.GONE);
            }

        } else {
            mLinearHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveNotes(CommonJavaDataBean bean) {
        // Success closes the screen, which is what lets the back handlers leave after a save; the
        // broadcast carries the fixed value 731. Failures show the message and keep the draft
        // open.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("保存成功");
            sendBroadcast(731);
            finish();
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SENSITIVE_WORDS) {
            ToastUtils.showToast(bean.getMessage());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getExplain(ExplainBean bean) {
        // On success this fills the title and list of the explanation panel, using a fresh adapter
        // each time; on failure the panel is hidden.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mTvExplainTitle.setText(bean.getData().getTitle());
            mExplainAdapter = new ExplainAdapter(this);
            mRvExplain.setLayoutManager(new LinearLayoutManager(this));
            mRvExplain.setAdapter(mExplainAdapter);
            mExplainAdapter.setList(bean.getData().getContentList());
        } else {
            mLinearExplain.setVisibility(View.GONE);
        }
    }

    /**
     * Enables or disables the title view and recolours its right text. Outside mode 4 all four
     * conditions are required: a trimmed title, trimmed content, classifyId not -1 and a non-empty
     * id. In mode 4 classifyId is 0 and id is "0", so the view is disabled only when both fields
     * are blank; an empty title with content "a" is enabled.
     */
    private void checkReleaseStatus() {

        if (type == 4) {
            if (TextUtils.isEmpty(mEtTitle.getText().toString().trim()) && (TextUtils.isEmpty(mEtContent.getText().toString().trim()) || classifyId == -1 || TextUtils.isEmpty(id))) {
                mTvTitle.setEnabled(false);
                mTvTitle.setRightStrColor(getResources().getColor(R.color.dt_color_ffbdc));
            } else {
                mTvTitle.setEnabled(true);
                mTvTitle.setRightStrColor(getResources().getColor(R.color.dt_color_ffff9));
            }
        } else {
            if (!TextUtils.isEmpty(mEtTitle.getText().toString().trim()) && !TextUtils.isEmpty(mEtContent.getText().toString().trim()) && classifyId != -1 && !TextUtils.isEmpty(id)) {
                mTvTitle.setEnabled(true);
                mTvTitle.setRightStrColor(getResources().getColor(R.color.dt_color_ffff9));
            } else {
                mTvTitle.setEnabled(false);
                mTvTitle.setRightStrColor(getResources().getColor(R.color.dt_color_ffbdc));
            }
        }

    }

    /**
     * Runs a group search for key. It hides the keyboard, swaps the history view for results, runs
     * injection again with a module carrying the key, then calls getData(false). Each search
     * installs a new adapter with an empty view, and loadData fills it.
     */
    private void searchResults(String key) {
        if (KeyBordUtil.isSoftInputShow(PublishActivity.this)) {
            KeyBordUtil.closeKeybord(mSearchEt, PublishActivity.this);
        }
        mLinearResults.setVisibility(View.VISIBLE);
        mLinearHistory.setVisibility(View.GONE);

        mKey = key;
        DaggerPublishDynamicsComponent.builder()
                .applicationComponent(getAppComponent())
                .publishDynamicsModule(new PublishDynamicsModule(this, key))
                .build()
                .inject(this);

        mPresenter.getData(false);
        mAdapter = new SearchCircleAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无相关数据~", mRecyclerView,
                R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        // Picking a result works like picking a history tag, but the id comes from getClubId.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                mSearchEt.setText(mAdapter.getItem(i).getTitle());
                mSearchEt.setSelection(mAdapter.getItem(i).getTitle().length());
                id = mAdapter.getItem(i).getClubId();
                mTvSelectClassification.setText(mAdapter.getItem(i).getTitle());
                mIvXing.setVisibility(View.GONE);
                mAddCircleDialog.dismiss();
                classifyId = 0;
                checkReleaseStatus();
            }
        });
    }

    @Override
    public void loadData(SearchCircleBean data) {
        // A null or empty result list turns on the empty view and clears the adapter instead of
        // showing items.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData())) {
                mAdapter.setList(data.getData());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }

    }

    /**
     * The paging and no-data callbacks from ILoadDataView have no effect on this screen.
     */
    @Override
    public void loadMoreData(SearchCircleBean data) {

    }

    @Override
    public void loadNoData() {

    }
}
