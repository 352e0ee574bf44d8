/*
 * Bottom comment dialog that gives trimmed, non-empty text to OnTextSendListener, then clears the
 * field and closes. The hint and the identity info may be set before or after onCreate: they are
 * kept in fields and applied once the views exist. With showIdentity and info set, showInfo shows
 * the real or virtual name and avatar, following the profile's real-ID flag. A tap on the identity
 * asks the listener to switch. Every dismiss, including the one after sending, is also reported to
 * the listener.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.peltanix.science.R;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.ToastUtils;

/**
 * 底部评论输入框: the text is handed to the listener on send (an empty text is refused); with
 * showIdentity the identity the comment goes out under (real or virtual, setInfo) stands beside
 * the field.
 */
public class InputTextMsgDialog extends AppCompatDialog {

    private final Context mContext;
    /**
     * When false, the identity row is never shown, whatever info is set.
     */
    private final boolean showIdentity;
    private EditText mEtInput;
    private ImageView mIvAvatar;
    private TextView mTvName;
    /**
     * Kept so that a hint set before onCreate is applied once the field exists.
     */
    private String mHint;
    private UserVirtualInfoBean.DataBean mInfo;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();

        /**
         * Default no-ops, so listeners that never switch identity need not implement these.
         */
        default void selectReal() {
        }

        default void selectVirtual() {
        }
    }

    public InputTextMsgDialog(Context context, int theme, boolean showIdentity) {
        super(context, theme);
        this.mContext = context;
        this.showIdentity = showIdentity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        if (window != null) {
            // Anchors the dialog at the bottom at full width, and asks for the keyboard when it
            // opens.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        mEtInput = findViewById(R.id.et_input_message);
        mIvAvatar = findViewById(R.id.iv_identity_avatar);
        mTvName = findViewById(R.id.tv_identity_name);
        TextView send = findViewById(R.id.tv_send);
        if (mHint != null) {
            mEtInput.setHint(mHint);
        }
        showInfo();
        // a tap on the identity switches the one the comment goes out under
        findViewById(R.id.ll_identity).setOnClickListener(v -> {
            // Switching needs a listener, the info and a virtual identity; with no virtual one the
            // row only shows the real identity.
            if (mOnTextSendListener == null || mInfo == null || mInfo.getVirtualInfo() == null) {
                return;
            }
            // Asks for the opposite of the current real-ID flag. showInfo reads the flag again
            // afterwards, so the row changes only as far as the listener's switch updates it.
            if (ProfileManager.getInstance().getIsRealID()) {
                mOnTextSendListener.selectVirtual();
            } else {
                mOnTextSendListener.selectReal();
            }
            showInfo();
        });
        send.setOnClickListener(v -> {
            // Trimmed, so input of only spaces is refused like empty input.
            String msg = mEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToast("请输入文字");
                return;
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg);
            }
            // Cleared before closing, so the dialog reopens empty.
            mEtInput.setText("");
            dismiss();
        });
    }

    public void setHint(String hint) {
        mHint = hint;
        // mEtInput is null before onCreate; then only the field is kept.
        if (mEtInput != null) {
            mEtInput.setHint(hint);
        }
    }

    public void setInfo(UserVirtualInfoBean.DataBean info) {
        mInfo = info;
        // Waits for onCreate when the views don't exist yet; onCreate calls showInfo itself.
        if (mEtInput != null) {
            showInfo();
        }
    }

    private void showInfo() {
        View identity = findViewById(R.id.ll_identity);
        if (!showIdentity || mInfo == null) {
            identity.setVisibility(View.GONE);
            return;
        }
        identity.setVisibility(View.VISIBLE);
        // Real identity when the profile is set to real ID or there is no virtual one. With no
        // real info, the name is empty and the avatar is left as it was.
        if (ProfileManager.getInstance().getIsRealID() || mInfo.getVirtualInfo() == null) {
            mTvName.setText(mInfo.getRealInfo() == null ? "" : mInfo.getRealInfo().getReal_name());
            if (mInfo.getRealInfo() != null) {
                GlideUtil.displayImageAvatar(mContext, mInfo.getRealInfo().getAvatar(), mIvAvatar);
            }
        } else {
            mTvName.setText(mInfo.getVirtualInfo().getVirtualName());
            GlideUtil.displayImageAvatar(mContext, mInfo.getVirtualInfo().getVirtualAvatar(), mIvAvatar);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        // Also reached from send, so the listener hears dismiss right after onTextSend.
        super.dismiss();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }
}
