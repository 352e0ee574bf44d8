// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// the holder of such an item.
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseViewHolder {
}
