/*
 * Shows a file handed in through the launching intent and uploads it to the server with a progress
 * bar. initInjector reads the path, name and size from the intent data's query when the user is
 * logged in; initViews fills the labels and starts the upload once storage access is granted.
 * upload refuses files inside the app's own data directories, sends the file through
 * RetrofitService and reports progress, success or failure in the views. Leaving during an upload
 * asks for confirmation and clears isActivity so later callbacks stop touching the screen.
 */
package com.peltanix.science.ui.importphonefile;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.UploadFileBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.net.upload.FileUploadCallback;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.widget.TitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ChatImportFileActivity extends BaseActivity<IBasePresenter> implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_file)
    ImageView mIvFile;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;
    @BindView(R.id.tv_upload_to_database)
    TextView mTvUploadToDatabase;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.pb_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_download)
    TextView mTvDownload;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_import_file;    }

    @Override
    protected void initInjector() {
        // Only a logged-in user gets the file details; otherwise the one-key login starts,
        // filePath stays null and the upload button does nothing.
        if (ProfileManager.getInstance().isLogin()){
            if (getIntent().getData()!=null){
                // Example: data ending in ?uri=/sdcard/a.pdf&fileName=a.pdf&fileSize=2MB yields
                // those three values as plain strings; a missing parameter gives null.
                filePath = getIntent().getData().getQueryParameter("uri");
                fileName = getIntent().getData().getQueryParameter("fileName");
                fileSize = getIntent().getData().getQueryParameter("fileSize");
            }
        }else {//未登录
            OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
            oneKeyLogin.initOneKeyLogin();
        }

    }

    /**
     * Device path that upload turns into a File; while it is null, tapping upload returns at once.
     */
    private String filePath;
    private String fileName;
    /**
     * Shown exactly as received, with no parsing, so any unit text goes straight to the label.
     */
    private String fileSize;
    private String id;
    private int selfCreated;

    @Override
    protected void initViews() {
        // The download label is hidden on this screen from the start.
        mTvDownload.setVisibility(View.GONE);
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible progress area means an upload is under way, so leaving needs
                // confirmation; otherwise the screen simply closes.
                if (rlProgress.getVisibility()==View.VISIBLE){
                    CommonDialog dialog = new CommonDialog(ChatImportFileActivity.this);
                    // progress holds the last percentage from onProgress; at 100 every byte was
                    // sent, so the message differs from the partial case.
                    if (progress==100){
                        dialog.setMessage("上传未完成，返回后可正常保存");
                    }else {
                        dialog.setMessage("上传未完成，返回后不能正常保存");
                    }
                    dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Clearing isActivity makes the upload callbacks skip their view
                            // updates after the screen is gone; the request is then cancelled
                            // through its task id.
                            ChatImportFileActivity.this.finish();
                            isActivity = false;
                            dialog.dismiss();
                            RetrofitService.cancelRequest(uploadTaskId);

                        }
                    });
                    dialog.show();
                }else {
                    ChatImportFileActivity.this.finish();
                }
            }
        });
        mTvFileName.setText(fileName);
        mTvFileSize.setText(fileSize);
        mTvUploadToDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when the intent carried no data or the user was not logged in.
                if (filePath == null) {
                    return;
                }
                //Android 11及以上版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //检测是否已获得所有文件访问权限
                    if (Environment.isExternalStorageManager()) {
                        // Swapping the button for the progress area before calling upload is what
                        // later marks an upload as running for both back handlers.
                        mTvUploadToDatabase.setVisibility(View.GONE);
                        rlProgress.setVisibility(View.VISIBLE);
                        File file = new File(filePath);
                        upload(file);
                    } else {
                        // Without all-files access the app's settings page opens with request code
                        // 1; onActivityResult only calls super, so the user must tap upload again
                        // after granting.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1);
                    }
                } else {
                    //Android 10及以下版本
                    String[] PERMS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    //有权限
                    if (EasyPermissions.hasPermissions(ChatImportFileActivity.this, PERMS)) {
                        // On older versions both storage permissions must already be held;
                        // otherwise EasyPermissions asks with code 10001, and since
                        // onPermissionsGranted is empty the upload waits for another tap.
                        mTvUploadToDatabase.setVisibility(View.GONE);
                        rlProgress.setVisibility(View.VISIBLE);
                        File file = new File(filePath);
                        upload(file);
                    } else {
                        //无权限
                        EasyPermissions.requestPermissions(ChatImportFileActivity.this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, PERMS);
                    }
                }
            }
        });
    }

    /**
     * Rationale text and request code passed to EasyPermissions for the storage request on Android
     * 10 and below.
     */
    String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";
    int PERMISSION_STORAGE_CODE = 10001;
    /**
     * Id returned by execute in upload; the title-bar back confirmation passes it to
     * cancelRequest.
     */
    private String uploadTaskId;


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 打开浏览器
     * @param context 上下文
     * @param pdfPath  PDF 路径
     */
    public static void openBrowser(Context context, String pdfPath) {
        // Static, so it needs no instance of this activity; the chooser lets the user pick among
        // apps that accept a browsable view of the address.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(pdfPath));
        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same confirmation as the title-bar back button; confirming here finishes the screen and
        // clears isActivity. The back key returns false without calling super, so the superclass's
        // handling is skipped for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlProgress.getVisibility()==View.VISIBLE){
                CommonDialog dialog = new CommonDialog(ChatImportFileActivity.this);
                if (progress==100){
                    dialog.setMessage("上传未完成，返回后可正常保存");
                }else {
                    dialog.setMessage("上传未完成，返回后不能正常保存");
                }
                dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        ChatImportFileActivity.this.finish();
                        isActivity = false;
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }else {
                finish();
            }
            //执行我们的点击关闭操作
            return false;
        }
        // Only the back key is intercepted; every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Hands the system's answer to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied here; both are empty, so no upload starts from this path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //交给EasyPermissions处理授权结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Read by uriToFileApiQ to choose between the file and content schemes.
     */
    private Uri uri;
    /**
     * For a file-scheme uri returns a File on orgFilePath; for a content uri copies its bytes into
     * the cache directory under the shown file name and returns that copy; other schemes give
     * null. Needs Android 10 because of android.os.FileUtils.copy.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public File uriToFileApiQ(Context context,String orgFilePath) throws IOException, NoSuchMethodError {
        if (orgFilePath == null) {
            return null;
        }
        File file = null;
        if(uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(orgFilePath);
        } else if(uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {//复制到缓存目录
            ContentResolver contentResolver = context.getContentResolver();
            String displayName = mTvFileName.getText().toString().trim();
            InputStream is = contentResolver.openInputStream(uri);
            // A cached copy with the same display name is overwritten.
            File cache = new File(context.getCacheDir().getAbsolutePath(), displayName);
            FileOutputStream fos = new FileOutputStream(cache);
            FileUtils.copy(is, fos);
            file = cache;
            fos.close();
            is.close();
        }
        return file;
    }

    /**
     * Last percentage from onProgress, read by both back-confirmation dialogs.
     */
    private int progress;
    private final int type = 1;

    /**
     * Callers show the progress area before calling; a refused file puts the upload button back.
     */
    public void upload(File file) {
        // Files inside the app's own data directories are never sent; the views are reset so the
        // user can pick again.
        if (isInAppDataDir(file)) {
            mTvUploadToDatabase.setVisibility(View.VISIBLE);
            rlProgress.setVisibility(View.GONE);
            return;
        }
        // execute returns the task id kept for cancelling; progress and failure updates are posted
        // with runOnUiThread before they touch views.
        uploadTaskId = RetrofitService.upload().upFile(file).execute(new FileUploadCallback<UploadFileBean>() {
            @Override
            public void onUpLoadSuccess(UploadFileBean bean) {
                // A non-success code shows the server message and brings the upload button back;
                // every view change is skipped once isActivity is false.
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    if (isActivity){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(100);
                                mTvProgress.setText("100%");
                            }
                        });
                        // The bar reaches 100 only here, after the server confirms, and then the
                        // screen closes.
                        Toast.makeText(ChatImportFileActivity.this,"上传完成",Toast.LENGTH_SHORT).show();
                        mTvUploadToDatabase.setVisibility(View.GONE);
                        rlProgress.setVisibility(View.GONE);
                        finish();
                    }
                } else {
                    if (isActivity){
                        Toast.makeText(ChatImportFileActivity.this,bean.getMessage(),Toast.LENGTH_SHORT).show();
                        mTvUploadToDatabase.setVisibility(View.VISIBLE);
                        rlProgress.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onUpLoadFail(Throwable e) {
                if (isActivity){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ChatImportFileActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                            mTvUploadToDatabase.setVisibility(View.VISIBLE);
                            rlProgress.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onProgress(long currentLength, long totalLength) {
                // Example: 512 of 2048 bytes gives 0.25 × 100 = 25; the 1.0 factor forces floating
                // division, since 512 / 2048 in integers would be 0.
                progress = (int) ((1.0 * currentLength / totalLength) * 100);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At 100 all bytes are sent but the server has not answered, so the bar
                        // holds at 99 until onUpLoadSuccess sets 100.
                        if (progress==100){
                            progressBar.setProgress(99);
                            mTvProgress.setText("99%");
                        }else {
                            progressBar.setProgress(progress);
                            mTvProgress.setText(progress+"%");
                        }
                    }
                });

            }
        });
    }

    /**
     * Cleared when the user confirms leaving; the success and failure callbacks check it before
     * touching views or showing messages, while onProgress does not.
     */
    private boolean isActivity = true;

    /**
     * Compares canonical paths, so links and ".." segments are resolved before the prefix test.
     */
    private boolean isInAppDataDir(File file) {
        try {
            String target = file.getCanonicalPath();
            // deviceProtectedDataDir exists only from API 24, so older versions check dataDir
            // alone; a null entry is skipped.
            String[] dirs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? new String[]{getApplicationInfo().dataDir, getApplicationInfo().deviceProtectedDataDir}
                    : new String[]{getApplicationInfo().dataDir};
            for (String dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String base = new File(dir).getCanonicalPath();
                // Example: with base /data/user/0/app, /data/user/0/app/files/a.txt matches, while
                // /data/user/0/app2/a.txt does not, because the separator is added before the
                // prefix test.
                if (target.equals(base) || target.startsWith(base + File.separator)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // If a path cannot be resolved, the file is treated as inside, so upload refuses it.
            return true;
        }
    }

}
