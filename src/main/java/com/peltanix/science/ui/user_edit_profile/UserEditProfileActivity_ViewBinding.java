/*
 * Generated ButterKnife binder for the edit-profile screen. The constructor looks up twenty-three
 * views by id inside the source view and stores each one in a field of the activity, and unbind
 * sets every one of those fields back to null. The base binder runs first on bind and last on
 * unbind, so base fields exist before this class's fields and outlive them. Each required lookup
 * throws if its id is missing from the layout or the view is not of the stated type, and the
 * message names the field.
 */
package com.peltanix.science.ui.user_edit_profile;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserEditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserEditProfileActivity target;

  public UserEditProfileActivity_ViewBinding(UserEditProfileActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditProfileActivity_ViewBinding(UserEditProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.linearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linearBack'", LinearLayout.class);
    target.linearSave = Utils.findRequiredViewAsType(source, R.id.linear_save, "field 'linearSave'", LinearLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.mFlHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'mFlHeader'", FrameLayout.class);
    // Field names and ids differ here and in the next two lines: the user-name field reads the
    // real-name input, the company field reads the unit-name input, and the job field reads the
    // position input.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etUserName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'etCompanyName'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etJob'", EditText.class);
    // Typed as the app's ClearEditText, so the layout must use that widget for this id.
    target.mEtIntroduce = Utils.findRequiredViewAsType(source, R.id.et_personal_introduce, "field 'mEtIntroduce'", ClearEditText.class);
    target.mTvEditDomain = Utils.findRequiredViewAsType(source, R.id.tv_edit_domain, "field 'mTvEditDomain'", TextView.class);
    target.mTvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'mTvCamera'", TextView.class);
    target.mTvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'mTvWorkExperience'", TextView.class);
    target.mTvEducationExperience = Utils.findRequiredViewAsType(source, R.id.tv_education_experience, "field 'mTvEducationExperience'", TextView.class);
    target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'mFlowTag'", TagFlowLayout.class);
    // Work and education entries each have their own RecyclerView here and an add icon on the
    // following lines.
    target.mRecyclerViewWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRecyclerViewWork'", RecyclerView.class);
    target.mRecyclerViewEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'mRecyclerViewEducation'", RecyclerView.class);
    target.mIvAddWork = Utils.findRequiredViewAsType(source, R.id.iv_add_work, "field 'mIvAddWork'", ImageView.class);
    target.mIvAddEducation = Utils.findRequiredViewAsType(source, R.id.iv_add_education, "field 'mIvAddEducation'", ImageView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mRlIdentity = Utils.findRequiredViewAsType(source, R.id.rl_identity, "field 'mRlIdentity'", RelativeLayout.class);
    target.mRlDomain = Utils.findRequiredViewAsType(source, R.id.rl_domain, "field 'mRlDomain'", RelativeLayout.class);
    // These two are fetched as plain View with no type check, so any widget may sit at these ids.
    target.mSplitPosition = Utils.findRequiredView(source, R.id.split_position, "field 'mSplitPosition'");
    target.mViewPlace = Utils.findRequiredView(source, R.id.view_place, "field 'mViewPlace'");
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first; a null target means unbind already ran, and the
    // exception stops a double clear.
    UserEditProfileActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.linearBack = null;
    target.linearSave = null;
    target.ivUserHead = null;
    target.mFlHeader = null;
    target.etUserName = null;
    target.etCompanyName = null;
    target.etJob = null;
    target.mEtIntroduce = null;
    target.mTvEditDomain = null;
    target.mTvCamera = null;
    target.mTvWorkExperience = null;
    target.mTvEducationExperience = null;
    target.mFlowTag = null;
    target.mRecyclerViewWork = null;
    target.mRecyclerViewEducation = null;
    target.mIvAddWork = null;
    target.mIvAddEducation = null;
    target.mTvIdentity = null;
    target.mRlIdentity = null;
    target.mRlDomain = null;
    target.mSplitPosition = null;
    target.mViewPlace = null;
    target.mSv = null;

    // The base binder is released only after this class's fields are cleared, the reverse of
    // construction order.
    super.unbind();
  }
}
