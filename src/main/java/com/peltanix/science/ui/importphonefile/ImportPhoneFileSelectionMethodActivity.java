/*
 * Sends the user to one of two sources of a file to import. The phone choice starts the system
 * picker under request code REQUEST_FILE. onActivityResult then asks the provider for a display
 * name and size and copies the bytes into the cache directory. It passes the copy's path, name and
 * formatted size to ImportFileActivity. The WeChat choice only launches that app with a hint
 * toast; nothing comes back to this screen from it.
 */
package com.peltanix.science.ui.importphonefile;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 导入文件: where the file comes from. The phone's files open the system picker; the picked file is
 * copied into the cache and shown by ImportFileActivity, which uploads it. WeChat's files are shared
 * from WeChat to this app (ChatImportFileActivity), so that choice opens WeChat.
 */
public class ImportPhoneFileSelectionMethodActivity extends BaseActivity<IBasePresenter> {
    /**
     * Request code of the picker; onActivityResult ignores any result that does not carry it.
     */
    private static final int REQUEST_FILE = 1001;

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_select_phone)
    TextView mTvSelectPhone;
    @BindView(R.id.tv_select_wechat)
    TextView mTvSelectWechat;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_import_phone_file_selection_method;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        mTvTitle.setTitle("导入文件");
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvSelectPhone.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE);
        });
        mTvSelectWechat.setOnClickListener(v -> {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, so null takes the install toast.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent == null) {
                ToastUtils.showToast("请先安装微信");
            } else {
                ToastUtils.showToastLong("在微信中打开文件，选择“用其他应用打开”，再选择本应用即可导入");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an unrelated request code or an intent with no data URI ends here
        // without any toast.
        if (requestCode != REQUEST_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // Fallback name taken from the URI path, kept when the provider has no DISPLAY_NAME.
        String name = uri.getLastPathSegment();
        long size = -1;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    name = cursor.getString(nameIndex);
                }
                // Providers may leave SIZE null when they do not know it, so null keeps -1.
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                    size = cursor.getLong(sizeIndex);
                }
            }
        } catch (RuntimeException e) {
            // A provider that can't be asked: the name from the path, the size from the copy.
        }
        // getName() keeps only the last path part, so a name such as "docs/report.pdf" becomes
        // "report.pdf" directly inside the cache directory.
        File file = new File(getCacheDir(), new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 8192
            // bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            // A failed open or copy shows a toast and returns before ImportFileActivity starts.
            ToastUtils.showToast("文件读取失败");
            return;
        }
        Bundle bundle = new Bundle();
        // Despite its key, "uri" holds the absolute path of the local copy, not the content URI.
        bundle.putString("uri", file.getAbsolutePath());
        bundle.putInt("type", 1);
        bundle.putString("title", file.getName());
        bundle.putString("size", Formatter.formatFileSize(this, size >= 0 ? size : file.length()));
        startIntent(ImportFileActivity.class, bundle);
    }
}
