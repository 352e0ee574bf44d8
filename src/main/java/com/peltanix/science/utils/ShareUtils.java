/*
 * Static helpers that open a ShareDialog for different kinds of content and send a share event for
 * each channel the user picks. Every share method first drops repeated taps within ClickUtil's
 * 3000 window. It then builds the dialog and binds QQ, WeChat friend, WeChat circle and copy
 * callbacks to ShareHelper or the clipboard. Each callback then calls
 * BuriedPointUtils.buriedPointShare. shareArticle also uses the report-or-delete button, which
 * leads either to a confirmation that calls deleteTheme or deleteDynimic, or to the report screen.
 * Both delete methods act only on a success code from the server.
 */
package com.peltanix.science.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.peltanix.science.R;
import com.peltanix.science.base.BaseBroadcastUtils;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.RequestBuriedPointShareBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.share.ShareDialog;
import com.peltanix.science.share.ShareHelper;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.login.OneKeyLogin;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShareUtils {

    /**
     * 弹出分享窗口
     */
    public static void share(Activity mContent, int type, String title, String description, String thumb, String weburl,
                             int eventObject, int objectType, String objectId) {
        // If ClickUtil counts this as a repeat tap within 3000, the whole call does nothing and no
        // dialog appears.
        if (!ClickUtil.isFastDoubleClick(3000)) {
            // The last argument is 0 here, while shareArticle passes 1 or 2 depending on who owns
            // the content.
            ShareDialog shareDialog = new ShareDialog(mContent, type, 0);
            shareDialog.setShareClickCallback(new ShareDialog.ShareClickCallback() {
                @Override
                public void shareByQq() {
                    ShareHelper.getInstance().shareQq(mContent, title, description, thumb, weburl);
                    // The first EventInfoBean argument marks the channel. Across all four share
                    // methods it is 3 for QQ, 1 for WeChat friend, 2 for WeChat circle and 4 for
                    // copy.
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(3, objectType, objectId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxFr() {
                    ShareHelper.getInstance().shareWxFriend(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(1, objectType, objectId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxCr() {
                    ShareHelper.getInstance().shareWxCircle(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(2, objectType, objectId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByCL() {
                    // Copy puts the web URL on the clipboard. shareMeeting and shareInviteCode
                    // copy their separate info text instead.
                    ShareUtils.copyContentToClipboard(mContent, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(4, objectType, objectId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                // Report or delete is left empty for plain shares, so that button does nothing
                // here.
                @Override
                public void shareByReportOrDelete() {

                }
            });
            shareDialog.show();
            // The navigation bar color is set on the calling activity's window, not on the dialog,
            // and only after the dialog has been shown.
            mContent.getWindow().setNavigationBarColor(mContent.getResources().getColor(R.color.white));
        }
    }

    /**
     * 弹出分享窗口
     */
    public static void shareMeeting(Activity mContent, int type, boolean isStarting, String title, String description, String thumb, String weburl,
                                    String info, int eventObject, int objectType, String objectId) {
        // Same as share, except that copy uses info rather than weburl and the navigation bar
        // color depends on isStarting.
        if (!ClickUtil.isFastDoubleClick(3000)) {
            ShareDialog shareDialog = new ShareDialog(mContent, type, 0);
            shareDialog.setShareClickCallback(new ShareDialog.ShareClickCallback() {
                @Override
                public void shareByQq() {
                    ShareHelper.getInstance().shareQq(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(3, objectType, objectId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxFr() {
                    ShareHelper.getInstance().shareWxFriend(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(1, objectType, objectId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxCr() {
                    ShareHelper.getInstance().shareWxCircle(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(2, objectType, objectId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByCL() {
                    ShareUtils.copyContentToClipboard(mContent, info);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(4, objectType, objectId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByReportOrDelete() {

                }
            });
            shareDialog.show();
            // A meeting that is starting gets the dt_color_111c bar. Otherwise the bar is white,
            // as in share.
            if (isStarting)
                mContent.getWindow().setNavigationBarColor(mContent.getResources().getColor(R.color.dt_color_111c));
            else
                mContent.getWindow().setNavigationBarColor(mContent.getResources().getColor(R.color.white));
        }
    }

    /**
     * 弹出分享窗口
     */
    public static void shareInviteCode(Activity mContent, int type, String title, String description, String thumb, String weburl,
                                       String info, int eventObject, int objectType) {
        // There is no objectId parameter, so every channel logs an empty string as the object id.
        if (!ClickUtil.isFastDoubleClick(3000)) {
            ShareDialog shareDialog = new ShareDialog(mContent, type, 0);
            shareDialog.setShareClickCallback(new ShareDialog.ShareClickCallback() {
                @Override
                public void shareByQq() {
                    ShareHelper.getInstance().shareQq(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(3, objectType, "");
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxFr() {
                    ShareHelper.getInstance().shareWxFriend(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(1, objectType, "");
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxCr() {
                    ShareHelper.getInstance().shareWxCircle(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(2, objectType, "");
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByCL() {
                    ShareUtils.copyContentToClipboard(mContent, info);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(4, objectType, "");
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByReportOrDelete() {

                }
            });
            shareDialog.show();
            // The navigation bar uses dt_color_common rather than white.
            mContent.getWindow().setNavigationBarColor(mContent.getResources().getColor(R.color.dt_color_common));
        }
    }

    /**
     * 弹出分享窗口
     */
    public static void shareArticle(Activity mContent, int type, String title, String description, String thumb, String weburl,
                                    int reportType, String articleId, int eventObject, int objectType, String userId, boolean isTheme) {
        if (!ClickUtil.isFastDoubleClick(3000)) {
            // userId must not be null, because equals is called on it. For example, userId "42"
            // with logged-in user "42" gives mode 2, and any other id gives mode 1.
            ShareDialog shareDialog = new ShareDialog(mContent, type, userId.equals(ProfileManager.getInstance().getUserId())
                    ? 2 : 1);
            shareDialog.setShareClickCallback(new ShareDialog.ShareClickCallback() {
                @Override
                public void shareByQq() {
                    ShareHelper.getInstance().shareQq(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(3, objectType, articleId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxFr() {
                    ShareHelper.getInstance().shareWxFriend(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(1, objectType, articleId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxCr() {
                    ShareHelper.getInstance().shareWxCircle(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(2, objectType, articleId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByCL() {
                    ShareUtils.copyContentToClipboard(mContent, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(4, objectType, articleId);
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByReportOrDelete() {
                    // A user who is not logged in gets the one-key login flow instead of delete or
                    // report.
                    if (ProfileManager.getInstance().isLogin()) {

                        // The owner is offered deletion behind a confirmation. Anyone else is sent
                        // to ReportArticleActivity with the article id, title and reportType as
                        // extras.
                        if (userId.equals(ProfileManager.getInstance().getUserId())) {
                            CommonDialog dialog = new CommonDialog(mContent);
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
                                    // isTheme chooses the endpoint: a theme goes through
                                    // deleteTheme and anything else through deleteDynimic. Both
                                    // take the same id.
                                    if (isTheme){
                                        deleteTheme(mContent,articleId);
                                    }else {
                                        deleteDynimic(mContent,articleId);
                                    }
                                    // The dialog closes as soon as the request is started. It does
                                    // not wait for the server to answer.
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            Intent intent = new Intent(mContent, ReportArticleActivity.class);
                            intent.putExtra("targetId", articleId);
                            intent.putExtra("targetName", title);
                            intent.putExtra("targetType", reportType);
                            mContent.startActivity(intent);
                        }
                    } else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(mContent,0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                }
            });
            shareDialog.show();
            mContent.getWindow().setNavigationBarColor(mContent.getResources().getColor(R.color.white));
        }
    }

    /**
     * 复制内容到剪贴板
     */
    public static void copyContentToClipboard(Context context, String link) {
        // The clip always carries the label "Label". The toast is shown right after the copy, and
        // the copy result is not checked.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData mClipData = ClipData.newPlainText("Label", link);
        //添加ClipData对象到剪切板中
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 删除主题
     */
    public static void deleteTheme(Activity mContent, String targetId) {
        // The request is subscribed to here with no scheduler added, so the threads it runs on are
        // set by RetrofitService.deleteTheme.
        RetrofitService.deleteTheme(targetId).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {
                // Only a success code acts: it shows a toast, calls AppManager's finishActivity
                // and then sends broadcast 730 with mContent. Any other code, and any error in
                // onError, passes silently without a message.
                if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                    ToastUtils.showToast("删除成功");
                    AppManager.getAppManager().finishActivity();
                    BaseBroadcastUtils.sendBroadcast(mContent, 730);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 删除动态
     */
    public static void deleteDynimic(Activity mContent, String dynimicId) {
        // Mirrors deleteTheme but calls deleteArticle. On success it sends the same broadcast 730
        // and finishes the same way.
        RetrofitService.deleteArticle(dynimicId).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {
                if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                    ToastUtils.showToast("刪除成功");
                    AppManager.getAppManager().finishActivity();
                    BaseBroadcastUtils.sendBroadcast(mContent, 730);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
