// Replacement of RichText (com.zzhoujay.richtext), written for this app: the builder that
// RichText.fromHtml returns; into(TextView) renders the HTML.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class RichTextConfig {

    public static class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        public RichText into(TextView textView) {
            Html.ImageGetter imageGetter = src -> {
                UrlDrawable drawable = new UrlDrawable();
                if (src != null && !src.isEmpty()) {
                    Glide.with(textView.getContext().getApplicationContext()).asBitmap().load(src)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                                    int w = bitmap.getWidth();
                                    int h = bitmap.getHeight();
                                    if (max > 0 && w > 0) {
                                        h = h * max / w;
                                        w = max;
                                    }
                                    drawable.inner = new BitmapDrawable(textView.getResources(), bitmap);
                                    drawable.inner.setBounds(0, 0, w, h);
                                    drawable.setBounds(0, 0, w, h);
                                    // lays the text out again around the picture's new size
                                    textView.setText(textView.getText());
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
                return drawable;
            };
            textView.setText(Html.fromHtml(source, imageGetter, null));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return new RichText();
        }
    }

    /** Stands in for a picture until it is loaded. */
    static class UrlDrawable extends ColorDrawable {
        Drawable inner;

        UrlDrawable() {
            super(0);
            setBounds(0, 0, 0, 0);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }
    }
}
