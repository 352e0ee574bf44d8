/*
 * Compound row showing a user's avatar, name, certification badge, a role or virtual-identity icon
 * and a line of extra info, with an optional click callback on the whole row. Construction reads
 * XML attributes for sizes, colours, texts and flags, inflates the layout and applies them;
 * setInfoIncludingAll later refills the same views from a bean. The author, boss and show-info
 * flags live on in fields and are read again by each setInfoIncludingAll call.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoView extends LinearLayout {

    /**
     * Kept so setInfoIncludingAll can load avatars after construction.
     */
    private final Context mContext;
    private LinearLayout mLinearAll;
    private CircleImageView mIvUserHead;
    private ImageView mIvAuth;
    private TextView mTvUserName;
    private ImageView mIvIcon;
    private TextView mTvUserShowInfo;
    private OnClickListener listener;
    /**
     * These flags start from XML attributes; setShowAuthor and setShowBoss change them, but the
     * icon only follows on the next setInfoIncludingAll call.
     */
    private boolean showAuthor;
    private boolean showBoss;
    private boolean showShowInfo;

    /**
     * initView must run first, because initListener attaches to the root row that initView finds.
     */
    public PersonalInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
        initListener();
    }

    /**
     * The listener field is read at click time, so it can be set or replaced after construction;
     * while it is null, clicks are ignored.
     */
    private void initListener() {
        mLinearAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * Attributes are read by index position within the styleable; absent sizes default to 0, which
     * the checks below take to mean keep the layout's own size.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalInfoView);
        String head = typedArray.getString(8);
        int wHead = (int) typedArray.getDimension(10, 0);
        int hHead = (int) typedArray.getDimension(9, 0);
        int wAuth = (int) typedArray.getDimension(5, 0);
        int hAuth = (int) typedArray.getDimension(3, 0);
        boolean showAuth = typedArray.getBoolean(4, false);
        String name = typedArray.getString(12);
        float nameSize = typedArray.getDimensionPixelSize(15, 0);
        int nameColor = typedArray.getColor(14, getResources().getColor(R.color.dt_color_ff333));
        boolean nameBold = typedArray.getBoolean(13, false);
        boolean showVirtual = typedArray.getBoolean(11, false);
        String showName = typedArray.getString(16);
        float userShowInfoSize = typedArray.getDimension(19, 0);
        int userShowInfoColor = typedArray.getColor(17, getResources().getColor(R.color.dt_color_ff959));
        showShowInfo = typedArray.getBoolean(18,true);
        showAuthor = typedArray.getBoolean(6,false);
        showBoss = typedArray.getBoolean(7,false);
        int paddingTop = typedArray.getInt(1, 0);
        int paddingBottom = typedArray.getInt(0, 0);
        // All values are copied out first, because the typed array must not be used after
        // recycling.
        typedArray.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_comm_personal_info, this, true);
        mLinearAll = findViewById(R.id.linear_all);
        mIvUserHead = findViewById(R.id.iv_user_head);
        mIvAuth = findViewById(R.id.iv_auth);
        mTvUserName = findViewById(R.id.tv_user_name);
        mIvIcon = findViewById(R.id.iv_icon);
        mTvUserShowInfo = findViewById(R.id.tv_user_show_info);

        // Both sizes must be non-zero; for example, a 40px width with no height leaves the avatar
        // at its layout size.
        if (wHead != 0 && hHead != 0) {
            ViewGroup.LayoutParams layoutParams = mIvUserHead.getLayoutParams();
            layoutParams.width = wHead;
            layoutParams.height = hHead;
            mIvUserHead.setLayoutParams(layoutParams);
        }

        if (wAuth != 0 && hAuth != 0) {
            ViewGroup.LayoutParams layoutParams = mIvAuth.getLayoutParams();
            layoutParams.width = wAuth;
            layoutParams.height = hAuth;
            mIvAuth.setLayoutParams(layoutParams);
        }

        // A zero name size skips this call entirely, so the bold and colour attributes then have
        // no effect either.
        if (nameSize != 0) {
            setUserName(nameBold, nameSize, nameColor);
        }

        if (userShowInfoSize != 0) {
            setShowInfo(userShowInfoSize, userShowInfoColor);
        }

        if (!showAuth) {
            mIvAuth.setVisibility(View.GONE);
        }

        // Three separate checks hide the same icon, so after inflation it stays visible only when
        // the virtual, author and boss flags are all true.
        if (!showVirtual) {
            mIvIcon.setVisibility(View.GONE);
        }

        if (!showAuthor) {
            mIvIcon.setVisibility(View.GONE);
        }

        if (!showBoss) {
            mIvIcon.setVisibility(View.GONE);
        }

        if (!showShowInfo) {
            mTvUserShowInfo.setVisibility(View.GONE);
        }

        // XML texts are applied as given, without the empty checks that setInfoIncludingAll uses.
        GlideUtil.displayImageAvatar(context, head, mIvUserHead);
        mTvUserName.setText(name);
        mTvUserShowInfo.setText(showName);

        // The paddings are read as plain integers and used as pixels; left and right padding are
        // reset to 0.
        mLinearAll.setPadding(0, paddingTop, 0, paddingBottom);
    }

    /**
     * 设置姓名的
     * 是否加粗、字体大小、字体颜色
     */
    public void setUserName(boolean isBold, float size, int color) {
        // The typeface is always reset, so passing false clears a bold face set earlier; the size
        // goes to the text paint as a pixel value.
        if (isBold) {
            mTvUserName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mTvUserName.setTypeface(Typeface.DEFAULT);
        }
        mTvUserName.getPaint().setTextSize(size);
        mTvUserName.setTextColor(color);
    }

    /**
     * 设置展示信息
     * 字体大小、颜色
     */
    public void setShowInfo(float size, int color) {
        // Uses the same pixel-size handling as setUserName but leaves the typeface unchanged.
        mTvUserShowInfo.getPaint().setTextSize(size);
        mTvUserShowInfo.setTextColor(color);
    }

    /**
     * 点击事件
     *
     * @param listener 监听器
     */
    public void setOnUserInfoClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * @param isShowAuthor 是否是作者
     */
    public void setShowAuthor(boolean isShowAuthor){
        this.showAuthor = isShowAuthor;
    }

    /**
     * @param isShowBoss 是否是老板
     */
    public void setShowBoss(boolean isShowBoss){
        this.showBoss = isShowBoss;
    }

    /**
     * 设置全部用户信息
     *
     * @param bean JavaBean
     */
    public void setInfoIncludingAll(CommPersonalInfoBean bean) {
        // A virtual state of 0 takes the regular-user branch; any other value shows the
        // virtual-identity icon instead.
        if (bean.getVirtualState() == 0) {
            if (showAuthor||showBoss) {
                mIvIcon.setVisibility(VISIBLE);
                // When both flags are true, the boss image is set last and wins.
                if (showAuthor){
                mIvIcon.setImageResource(R.mipmap.icon_detail_author);
                }
                if (showBoss){
                    mIvIcon.setImageResource(R.mipmap.icon_boos);
                }
            } else {
                mIvIcon.setVisibility(GONE);
            }
            if (bean != null) {
                // Only certification status 2 shows the badge; any other value hides it.
                if (bean.getCertStatus() == 2) {
                    mIvAuth.setVisibility(View.VISIBLE);
                } else {
                    mIvAuth.setVisibility(View.GONE);
                }
                // An empty head or name keeps whatever was shown before, but an empty info hides
                // the line; later info shows it again unless the XML attribute hides it.
                if (!TextUtils.isEmpty(bean.getHead())) {
                    GlideUtil.displayImageAvatar(mContext, bean.getHead(), mIvUserHead);
                }
                if (!TextUtils.isEmpty(bean.getName())) {
                    mTvUserName.setText(bean.getName());
                }
                if (!TextUtils.isEmpty(bean.getShowInfo())) {
                    mTvUserShowInfo.setText(bean.getShowInfo());
                    // Non-empty info still obeys the XML show-info flag; for example, false keeps
                    // the line hidden even when there is text.
                    mTvUserShowInfo.setVisibility(showShowInfo ? VISIBLE : GONE);
                } else {
                    mTvUserShowInfo.setVisibility(GONE);
                }
            }
        } else {//虚拟用户时更改图标
            // Virtual users never show the certification badge, whatever their status.
            mIvIcon.setVisibility(View.VISIBLE);
            mIvIcon.setImageResource(R.mipmap.icon_virtual_identity);
            mIvAuth.setVisibility(View.GONE);
            if (bean != null) {
                // Empty values are handled here just as in the regular-user branch.
                if (!TextUtils.isEmpty(bean.getHead())) {
                    GlideUtil.displayImageAvatar(mContext, bean.getHead(), mIvUserHead);
                }
                if (!TextUtils.isEmpty(bean.getName())) {
                    mTvUserName.setText(bean.getName());
                }
                if (!TextUtils.isEmpty(bean.getShowInfo())) {
                    mTvUserShowInfo.setText(bean.getShowInfo());
                    mTvUserShowInfo.setVisibility(showShowInfo ? VISIBLE : GONE);
                } else {
                    mTvUserShowInfo.setVisibility(GONE);
                }
            }
        }
    }
}
