package com.peltanix.science.ui.article;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.peltanix.science.utils.view_big_picture.PhotoViewActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The article content's image bridge ("imagelistener"): the page's script (MyWebViewClient) hands
 * over the tapped image and all the page's images, which open in the picture viewer.
 */
public class MJavascriptInterface {
    private final Context context;

    public MJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * @param urls     the page's image addresses, one a line
     * @param position the tapped image's place among them
     */
    @JavascriptInterface
    public void openImage(String urls, int position) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // Splits on "\n" to match the join in MyWebViewClient; position indexes this list.
        ArrayList<String> listUrl = new ArrayList<>(Arrays.asList(urls.split("\n")));
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putStringArrayListExtra("listUrl", listUrl);
        intent.putExtra("currentPosition", position);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
