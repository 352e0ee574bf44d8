/*
 * Callbacks through which the edit-profile presenter hands each request's response to the screen;
 * loading, error and lifecycle calls come from the base view.
 */
package com.peltanix.science.ui.user_edit_profile;

import com.peltanix.science.bean.EditDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.module.IBaseView;

public interface IUserEditProfileView extends IBaseView {

    void editProfile(EditDataBean ed);
    void getIdentityType(IdentityTypeBean it);
    void upLoadUserAvatar (UploadAvatarBean uab);
    void userProfile (UserProfileBean upb);
}
