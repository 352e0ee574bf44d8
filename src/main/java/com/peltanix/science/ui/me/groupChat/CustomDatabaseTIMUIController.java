/*
 * Draws the body of a file or paper chat message and wires its taps. A file tap asks the server
 * for the file's collect status, then opens PreviewActivity for PDFs or ImportFileActivity
 * otherwise. A paper tap opens SearchDetailActivity by translated id. Long presses on either kind
 * go to the chat's item listener with the message's position. Every activity is started from the
 * application instance, so each intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.peltanix.science.ui.me.groupChat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.FileIsCollectBean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CustomDatabaseTIMUIController {
    private static final String TAG = CustomDatabaseTIMUIController.class.getSimpleName();

    /**
     * data must be non-null with a businessID, since businessID is read before anything else. A
     * businessID other than the two handled leaves parent with no content added.
     */
    public static void onDraw(ICustomMessageViewGroup parent, final CustomDatabaeMessage data, final int position, final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo info) {
        if (data.businessID.equals("DT_loyi_file")) {
            // Inflated with no parent, and then attached through addMessageContentView, which
            // decides where it sits in the message item.
            View view = LayoutInflater.from(MainApplication.getInstance().getContext()).inflate(R.layout.custom_file_message_layout, null, false);
            parent.addMessageContentView(view);
            TextView mTvFileName = view.findViewById(R.id.tv_file_name);
            TextView mTvFileSize = view.findViewById(R.id.tv_file_size);
            if (data == null) {
                mTvFileName.setText("不支持自定义消息");
            } else {
                mTvFileName.setText(data.fileName);
                // fileSize is shown exactly as the payload gives it, with no formatting.
                mTvFileSize.setText(data.fileSize);
            }
            view.setClickable(true);
            view.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data == null) {
                        Log.e(TAG, "Do what?");
                        ToastUtil.toastShortMessage("不支持自定义消息");
                        return;
                    } else {
                        // Each tap issues a fresh lookup. The next screen opens only when the
                        // response code is success, so other codes open nothing.
                        RetrofitService.getFileIsCollect(data.fileId).subscribe(new Observer<FileIsCollectBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(FileIsCollectBean response) {
                                if(response.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
                                    // Stores the collect status on data so both branches pass it
                                    // as selfCreated. The value stays on this captured object for
                                    // later taps.
                                    data.setFileSelfCreated(response.getData().getCollectStatus());
                                    // Exact, case-sensitive match: only "pdf" goes to
                                    // PreviewActivity. Anything else, including "PDF", goes to
                                    // ImportFileActivity.
                                    if(data.getFileType().equals("pdf")){
                                        Intent intent = new Intent();
                                        // Required because the start uses the application instance
                                        // rather than an activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClass(MainApplication.getInstance(), PreviewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("path", data.getFileUrl());
                                        // Fixed type value sent to PreviewActivity; the import
                                        // branch sends 3 instead.
                                        bundle.putInt("type", 2);
                                        bundle.putInt("selfCreated", data.fileSelfCreated);
                                        // The id is sent as a string in both branches.
                                        bundle.putString("id", String.valueOf(data.fileId));
                                        intent.putExtras(bundle);
                                        MainApplication.getInstance().startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(MainApplication.getInstance(), ImportFileActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The import screen gets its extras directly on the
                                        // intent, with the URL under "uri" instead of "path".
                                        intent.putExtra("uri", data.getFileUrl());
                                        intent.putExtra("type", 3);
                                        intent.putExtra("title", data.fileName);
                                        intent.putExtra("size", data.getFileSize());
                                        intent.putExtra("selfCreated", data.fileSelfCreated);
                                        intent.putExtra("id", String.valueOf(data.getFileId()));
                                        MainApplication.getInstance().startActivity(intent);
                                    }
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
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // When no listener was passed, the long press is still consumed and nothing
                    // else happens.
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onMessageLongClick(v, position, info);
                    }
                    // Returning true consumes the long click, so the click listener does not
                    // also fire after the menu callback.
                    return true;
                }
            });
        } else if (data.businessID.equals("DT_loyi_paper")) {
            // Same inflate-then-attach handling as the file branch, using the paper layout.
            View view = LayoutInflater.from(MainApplication.getInstance().getContext()).inflate(R.layout.custom_paper_message_layout, null, false);
            parent.addMessageContentView(view);
            TextView mTvPaperTitle = view.findViewById(R.id.tv_paper_title);
            TextView mTvPaperAuthor = view.findViewById(R.id.tv_paper_author);
            if (data == null) {
                mTvPaperTitle.setText("不支持自定义消息");
            } else {
                mTvPaperTitle.setText(data.paperTitle);
                mTvPaperAuthor.setText(data.paperAuthor);
            }
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data == null) {
                        Log.e(TAG, "Do what?");
                        ToastUtil.toastShortMessage("不支持自定义消息");
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(MainApplication.getInstance(), SearchDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Only the translated id, as a string, and isComment set to false are
                        // passed.
                        bundle.putString("translatedId", String.valueOf(data.getTranslatedId()));
                        bundle.putBoolean("isComment", false);
                        intent.putExtras(bundle);
                        MainApplication.getInstance().startActivity(intent);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onMessageLongClick(v, position, info);
                    }
                    // Consumes the long press, as the file branch does.
                    return true;
                }
            });
        }
    }

    /**
     * Has an empty body; the file lookup actually happens inside onDraw's click listener through
     * RetrofitService.
     */
    public void getFileIsCollect(String id) {
    }
}
