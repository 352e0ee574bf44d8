/*
 * Popup offering avatar sources: camera, gallery or cancel. Each source first checks permissions
 * and otherwise dismisses and shows the missing-permission dialog. A chosen source starts an
 * activity for result on the host activity with PICK_FROM_CAMERA or PICK_FROM_FILE, and the host
 * may then call cropImageUri. The camera step sets mImageCaptureUri and dropFile, and cropping
 * reads that URI.
 */
package com.peltanix.science.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class UpLoadHeadPopupWindow extends PopupWindow {
    private Activity activity;

    /**
     * Request codes the host activity matches in its result handling; cropImageUri takes its code
     * as a parameter instead.
     */
    public final static int PICK_FROM_CAMERA = 1;
    public final static int PICK_FROM_FILE = 2;
    public final static int CROP_FROM_CAMERA_BIG = 3;
    /**
     * Set by pickFromCamera; cropImageUri uses it as both crop input and crop output, so a camera
     * capture must come before cropping.
     */
    public Uri mImageCaptureUri;
    /**
     * Replaced with a new timestamped file by each camera or crop call.
     */
    public File dropFile;


    private Context context;
    private String imgPath;

    public UpLoadHeadPopupWindow(final Activity activity) {

        super(activity);

        context = activity;
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.upload_header_layout, null);

        TextView btnCamera = (TextView) view.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) view.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);

        btnCamera.setOnClickListener(v -> {

            // The camera path also needs both storage permissions because the photo is written to
            // a file under IMGCACHE.
            if (CommonUtils.cameraIsCanUse() && CommonUtils.hasWriteExternalStoragePermission(context)
                    && CommonUtils.hasReadExternalStoragePermission(context)) {
                pickFromCamera();
                dismiss();
            } else {


                dismiss();
                CommonUtils.showMissingPermissionDialog(context);

            }

        });

        btnPhoto.setOnClickListener(v -> {
            if (CommonUtils.hasWriteExternalStoragePermission(context) && CommonUtils.hasReadExternalStoragePermission(context)) {
                pickFromFile();
                dismiss();
            } else {
                dismiss();
                CommonUtils.showMissingPermissionDialog(context);

            }

        });

        btnCancel.setOnClickListener(v -> dismiss());

        setOnDismissListener(() -> {

        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        // parseColor reads this as ARGB, giving a partly transparent black backdrop.
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));

    }

    /*
      从相册选取
     */
    private void pickFromFile() {

        final Intent intent = new Intent();
        intent.setType("image/*");

        intent.setAction(Intent.ACTION_PICK);

        // setDataAndType replaces the type set above and adds the external images URI, so
        // ACTION_PICK opens the gallery.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PICK_FROM_FILE);


    }

    private void pickFromCamera() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp gives each capture its own file name.
        String fileName = "tmp_avatar_" + System.currentTimeMillis() + ".jpg";
        //开启相机时，指定相机拍摄照片保存地址
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dropFile = new File(MainApplication.IMGCACHE, fileName);
            dropFile.getParentFile().mkdirs();
            // A file with the same name is deleted and recreated empty; a new name gets no file
            // until the camera writes it.
            if (dropFile.exists()) {
                dropFile.delete();
                try {
                    dropFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android N a file URI cannot be shared with another app, so a FileProvider
            // content URI is used, and this authority must match the provider declared in the
            // manifest.
            mImageCaptureUri = FileProvider.getUriForFile(context, "com.peltanix.science.file", dropFile);
        } else {
            dropFile = new File(MainApplication.IMGCACHE, fileName);
            dropFile.getParentFile().mkdirs();
            if (dropFile.exists()) {
                dropFile.delete();
                try {
                    dropFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            mImageCaptureUri = Uri.fromFile(dropFile);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        try {

            intent.putExtra("return-data", true);
            // If no camera app handles the intent, the exception is only logged and no request is
            // started.
            activity.startActivityForResult(intent, PICK_FROM_CAMERA);

        } catch (final ActivityNotFoundException e) {

            e.printStackTrace();

        }
    }

    public void cropImageUri(int outputX, int outputY, int REQUEST_B) {
        // Makes sure IMGCACHE exists before a new dropFile is named in it; the file itself is not
        // created here.
        File file = new File(MainApplication.IMGCACHE);
        if (!file.exists()) {
            file.mkdirs();
        }

        String fileName = "tmp_avatar2_" + System.currentTimeMillis() + ".jpg";

        dropFile = new File(MainApplication.IMGCACHE, fileName);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mImageCaptureUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");

        // With no app that handles the crop action, a toast is shown and no request is made.
        final List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);

        if (list.size() == 0) {
            Toast.makeText(activity, "Can not find image crop app", Toast.LENGTH_SHORT).show();
            return;
        }

        // The crop app is asked for this output size in pixels and, via EXTRA_OUTPUT with
        // return-data false, to write the JPEG to mImageCaptureUri instead of returning a bitmap.
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_B);


    }
}
