// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
package com.xuexiang.xupdate.proxy;

import java.util.Map;

/** Asks the update URL whether there is a new version and hands the answer to the proxy. */
public interface IUpdateChecker {
    void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateProxy updateProxy);
}
