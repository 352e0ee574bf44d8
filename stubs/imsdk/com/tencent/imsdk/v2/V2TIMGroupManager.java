// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): the
// members of a group.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** All members in one page (nextSeq 0); a member of the group may ask. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        String user = m.getLoginUser();
        // filter is ignored here; the SDK returns only the members of the role it names.
        List<String> members = ImCloud.members(groupID);
        int code = user == null ? ImCloud.ERR_SDK_NOT_LOGGED_IN
                : groupID == null || groupID.isEmpty() ? ImCloud.ERR_INVALID_PARAMETERS
                : members == null ? ImCloud.ERR_SVR_GROUP_NOT_FOUND
                : !members.contains(user) ? ImCloud.ERR_SVR_GROUP_NOT_MEMBER : 0;
        if (code != 0) {
            m.post(() -> callback.onError(code, V2TIMManager.describe(code)));
            return;
        }
        List<V2TIMGroupMemberInfo> infos = new ArrayList<>();
        for (String id : members) infos.add(new V2TIMGroupMemberInfo(id, ImCloud.name(id)));
        m.post(() -> callback.onSuccess(new V2TIMGroupMemberInfoResult(infos)));
    }
}
