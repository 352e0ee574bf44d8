// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// the base of the kit's fragments.
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
