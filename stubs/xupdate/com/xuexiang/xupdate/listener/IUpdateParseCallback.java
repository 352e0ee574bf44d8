// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Receives the result of an asynchronous IUpdateParser. */
public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
