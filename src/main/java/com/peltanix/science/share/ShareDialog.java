/*
 * Bottom share sheet whose rows depend on two constructor ints and on which share apps are
 * installed. onCreate sets the layout and sizes the window. initView then sets labels and
 * visibility, and initListener wires each row to onClick. onClick dismisses the dialog and
 * forwards the choice to the ShareClickCallback registered with setShareClickCallback. show()
 * applies immersive system-UI flags while the window is still unfocusable, then clears that flag.
 */
package com.peltanix.science.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltanix.science.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog implements View.OnClickListener{

	/**
	 * 分享类型
	 */
	private int type;

	/**
	 * 是否显示举报或删除
	 */
	private int isShowReportOrDelete;

	private ShareClickCallback callBack;
	private LinearLayout llShareCr;
	private LinearLayout llShareFr;
	private LinearLayout llShareQq;
	private LinearLayout llShareCL;

	private LinearLayout llShareLineTwo;
	private LinearLayout llShareReportOrDelete;
	private ImageView mIvShareReportOrDelete;
	private TextView mTvShareReportOrDelete;

	private Button bt_share_cancle;
	private Context mContext;
	private TextView mTvCopy;

	/**
	 * The context must be an Activity, because initView casts it for the install checks. type 1
	 * gives the copy row its link label; any other value gives it the invitation label.
	 * isShowReportOrDelete 0 hides the second row, 1 shows report, 2 shows delete, and any other
	 * nonzero value shows the row with the layout's own icon and text.
	 */
	public ShareDialog(Context context, int type, int isShowReportOrDelete) {
		this(context, 0);
		this.mContext = context;
		this.type = type;
		this.isShowReportOrDelete = isShowReportOrDelete;
	}

	private ShareDialog(Context context, int theme) {
		super(context, R.style.dialog_bottom_style);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_layout);
		// Window sizing reads isShowReportOrDelete and mContext, which the public constructor has
		// already set by the time onCreate runs.
		initDialogWindow(this.getWindow(), Gravity.BOTTOM, 1.0f);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		initView();
		initListener();
	}

	private void initListener() {
		llShareCr.setOnClickListener(this);
		llShareFr.setOnClickListener(this);
		llShareQq.setOnClickListener(this);
		llShareCL.setOnClickListener(this);
		llShareReportOrDelete.setOnClickListener(this);
		bt_share_cancle.setOnClickListener(this);
	}

	private void initView() {
		llShareQq = (LinearLayout) findViewById(R.id.ll_share_qq);
		llShareCL = (LinearLayout) findViewById(R.id.ll_share_copy_link);
		llShareCr = (LinearLayout) findViewById(R.id.ll_share_wx_cr);
		llShareFr = (LinearLayout) findViewById(R.id.ll_share_wx_fr);
		llShareLineTwo = (LinearLayout) findViewById(R.id.ll_share_line_two);
		llShareReportOrDelete = (LinearLayout) findViewById(R.id.ll_share_report_or_delete);
		mIvShareReportOrDelete = (ImageView) findViewById(R.id.iv_share_report_or_delete);
		mTvShareReportOrDelete = (TextView) findViewById(R.id.tv_share_report_or_delete);
		bt_share_cancle = (Button) findViewById(R.id.bt_share_cancle);
		mTvCopy = (TextView) findViewById(R.id.tv_copy);
		if (type == 1) {
			mTvCopy.setText("复制链接");
		}else {
			mTvCopy.setText("复制邀请");
		}

		if (isShowReportOrDelete == 0) {
			llShareLineTwo.setVisibility(View.GONE);
		} else {
			llShareLineTwo.setVisibility(View.VISIBLE);
			if (isShowReportOrDelete == 1) {
				mIvShareReportOrDelete.setImageResource(R.mipmap.icon_share_report);
				mTvShareReportOrDelete.setText("举报");
			} else if (isShowReportOrDelete == 2){
				mIvShareReportOrDelete.setImageResource(R.mipmap.icon_share_delete);
				mTvShareReportOrDelete.setText("删除");
			}
		}


		// The WEIXIN check drives two rows: Fr shows whenever that app is installed, while Cr also
		// needs type 1. For example, type 2 with WEIXIN installed shows only Fr, and without
		// WEIXIN both are hidden.
		if (UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
			llShareFr.setVisibility(View.VISIBLE);
			if (type == 1) {
				llShareCr.setVisibility(View.VISIBLE);
			} else {
				llShareCr.setVisibility(View.GONE);
			}
		} else {
			llShareFr.setVisibility(View.GONE);
			llShareCr.setVisibility(View.GONE);
		}

		if (UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
			llShareQq.setVisibility(View.VISIBLE);
		} else {
			llShareQq.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing for a null window. Otherwise it anchors the window at the given gravity,
	 * removes decor padding and uses full width. Height is the navigation bar height plus 1200
	 * when isShowReportOrDelete is 1 or 2, else plus 800, so a bar height of 126 gives 1326 or
	 * 926.
	 */
	public void initDialogWindow(Window window, int localtion, float sizePercent) {
		if(null != window) {
			window.setGravity(localtion);
			// 消除边框
			View view = window.getDecorView();
			view.setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			if (isShowReportOrDelete == 1 || isShowReportOrDelete == 2) {
				lp.height = ScreenUtil.getNavigationBarHeight(mContext) + 1200;
			} else {
				lp.height = ScreenUtil.getNavigationBarHeight(mContext) + 800;
			}
			window.setAttributes(lp);
		}
	}

	/**
	 * Every click dismisses first. Cancel, and any click while no callback is registered,
	 * therefore only closes the dialog; each other row calls one callback method.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
		if(null == callBack) {
			return;
		}
		switch (v.getId()) {
		case R.id.ll_share_wx_cr:// 微信朋友圈
			callBack.shareByWxCr();
			break;
		case R.id.ll_share_wx_fr:// 微信好友
			callBack.shareByWxFr();
			break;
		case R.id.ll_share_qq:// qq
			callBack.shareByQq();
			break;
			case R.id.ll_share_report_or_delete:// 举报或删除
				callBack.shareByReportOrDelete();
				break;
		case R.id.ll_share_copy_link:// 复制链接
			callBack.shareByCL();
			break;
		case R.id.bt_share_cancle:
			dismiss();
			break;
		}
	}
	
	@Override
	public void show() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		super.show();
		fullScreenImmersive(getWindow().getDecorView());
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}
	
	private void fullScreenImmersive(View view) {
		// IMMERSIVE_STICKY needs KITKAT or later; on older versions the system bars are left
		// unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int uiOptions =    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			view.setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * 回调接口
	 */
	public interface ShareClickCallback {
		void shareByWxCr();

		void shareByWxFr();

		void shareByReportOrDelete();

		void shareByQq();

		void shareByCL();
	}

	public void setShareClickCallback(ShareClickCallback back) {
		callBack = back;
	}
}
