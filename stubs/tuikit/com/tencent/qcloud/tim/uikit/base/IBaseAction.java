// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// an extra action of the chat input.
package com.tencent.qcloud.tim.uikit.base;

public interface IBaseAction {
}
