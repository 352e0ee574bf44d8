// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
// Checks with an HTTP GET of the update URL (parameters in the query; a form POST when
// XUpdate.get().isGet(false)), parses the answer with the run's parser on the main thread, and
// offers a new version unless it is not forced and was ignored before.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike XUpdate's checker, which sends its request through the HTTP service the app registers
 * with XUpdate, this one calls OkHttp itself. A malformed URL, a failed call, an answer outside
 * 2xx or a parser exception each end the run through noNewVersion on the main thread.
 */
public class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateProxy updateProxy) {
        Request request;
        try {
            if (isGet) {
                HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
                request = new Request.Builder().url(builder.build()).get().build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
                request = new Request.Builder().url(url).post(form.build()).build();
            }
        } catch (IllegalArgumentException e) {
            _XUpdate.runOnUiThread(() -> updateProxy.noNewVersion(e));
            return;
        }
        _XUpdate.http().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                _XUpdate.runOnUiThread(() -> updateProxy.noNewVersion(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                    }
                    String result = body.string();
                    _XUpdate.runOnUiThread(() -> processCheckResult(result, updateProxy));
                } catch (IOException e) {
                    _XUpdate.runOnUiThread(() -> updateProxy.noNewVersion(e));
                }
            }
        });
    }

    private void processCheckResult(String result, IUpdateProxy updateProxy) {
        try {
            updateProxy.parseJson(result, updateEntity -> {
                if (updateEntity == null || !updateEntity.isHasUpdate()) {
                    updateProxy.noNewVersion(null);
                } else if (updateEntity.isIgnorable()
                        && UpdateUtils.isIgnoreVersion(updateProxy.getContext(), updateEntity.getVersionName())) {
                    updateProxy.noNewVersion(new IllegalStateException("version " + updateEntity.getVersionName() + " was ignored"));
                } else {
                    updateProxy.findNewVersion(updateEntity);
                }
            });
        } catch (Exception e) {
            updateProxy.noNewVersion(e);
        }
    }
}
