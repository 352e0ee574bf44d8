/*
 * Assigns the nine view fields of ImportFileActivity from views found under a root, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root,
 * so the activity's layout must already be set. The two-argument constructor lets a caller choose
 * the root. The base binding is called before the lookups and after the fields are cleared,
 * covering inherited fields.
 */
package com.peltanix.science.ui.importphonefile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class ImportFileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImportFileActivity target;

  @UiThread
  public ImportFileActivity_ViewBinding(ImportFileActivity target) {
    // The decor view holds the whole window, so every id from the activity's layout can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportFileActivity_ViewBinding(ImportFileActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required and typed: an absent id or a mismatched class throws and names the
    // field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mIvFile = Utils.findRequiredViewAsType(source, R.id.iv_file, "field 'mIvFile'", ImageView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvUploadToDatabase = Utils.findRequiredViewAsType(source, R.id.tv_upload_to_database, "field 'mTvUploadToDatabase'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'progressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportFileActivity target = this.target;
    // This guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvFile = null;
    target.mTvFileName = null;
    target.mTvFileSize = null;
    target.mTvUploadToDatabase = null;
    target.rlProgress = null;
    target.progressBar = null;
    target.mTvProgress = null;
    target.mTvDownload = null;

    super.unbind();
  }
}
