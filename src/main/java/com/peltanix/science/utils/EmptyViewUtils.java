/*
 * Builds placeholder views for empty lists by inflating one of two empty-state layouts, setting a
 * message and an image resource, and wiring an optional button. Each method returns a view that is
 * not yet attached, for the caller to show. The variants differ in whether the image is forced
 * visible, whether the root's height is fixed, and which layout is used. The button is shown and
 * given the listener only when a listener is passed; otherwise it keeps whatever visibility the
 * layout declares.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;

public class EmptyViewUtils {


    /**
     * 获取一个基础的空布局 传入 listener 时才显示按钮
     *
     * @param context 上下文
     * @return 空布局
     */
    public static View getEmptyView(Context context, String str, RecyclerView recyclerLayout, int imgId, View.OnClickListener listener) {
        // Passing the RecyclerView as parent with attachToRoot false gives the root layout params
        // built for that parent, but does not add the view to it.
        View empty = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, recyclerLayout, false);
        TextView emptyStr = empty.findViewById(R.id.tv_empty_str);
        emptyStr.setText(str);
        ImageView imageView = empty.findViewById(R.id.iv_image);
        TextView btn_confirm = empty.findViewById(R.id.btn_confirm);
        // Only the resource is set here; the image keeps the visibility the layout declares.
        imageView.setImageResource(imgId);
        if (listener != null) {
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setOnClickListener(listener);
        }
        return empty;
    }

    /**
     * 各种占位图 可指定高度
     */
    public static View getCommonWithHeightEmptyView(Context context, int height, String str, RecyclerView recyclerLayout, int imgId, View.OnClickListener listener) {
        View empty = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, recyclerLayout, false);
        // The height is in pixels, or MATCH_PARENT or WRAP_CONTENT, and is written into this
        // view's existing layout params, so those params must exist after inflation.
        View rootView =  empty.findViewById(R.id.ll_root_view);
        TextView emptyStr = empty.findViewById(R.id.tv_empty_str);
        emptyStr.setText(str);
        ImageView imageView = empty.findViewById(R.id.iv_image);
        // Unlike getEmptyView, this forces the image visible.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(imgId);
        TextView btn_confirm = empty.findViewById(R.id.btn_confirm);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = height;
        rootView.setLayoutParams(layoutParams);
        if (listener != null) {
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setOnClickListener(listener);
        }
        return empty;
    }

    /**
     * 获取一个带默认占位图的空布局 各种需要button 和特定占位图的空布局
     *
     * @param context 上下文
     * @return 空布局
     */
    public static View getEmptyViewHaveIcon(Context context, String str, RecyclerView recyclerLayout, int imgId, View.OnClickListener listener) {
        View empty = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, recyclerLayout, false);
        TextView emptyStr = empty.findViewById(R.id.tv_empty_str);
        emptyStr.setText(str);
        ImageView imageView = empty.findViewById(R.id.iv_image);
        imageView.setVisibility(View.VISIBLE);
        TextView btn_confirm = empty.findViewById(R.id.btn_confirm);
        imageView.setImageResource(imgId);
        if (listener != null) {
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setOnClickListener(listener);
        }
        return empty;
    }
    public static View getSpecialEmptyView(Context context, int height, String str, RecyclerView recyclerLayout, int imgId, View.OnClickListener listener) {
        // Works like the height variant but inflates the special layout, and it leaves the image's
        // visibility as that layout declares.
        View empty = LayoutInflater.from(context).inflate(R.layout.layout_special_empty_view, recyclerLayout, false);
        View rootView =empty.findViewById(R.id.ll_root_view);
        TextView emptyStr = empty.findViewById(R.id.tv_empty_str);
        emptyStr.setText(str);
        ImageView imageView = empty.findViewById(R.id.iv_image);
        TextView btn_confirm = empty.findViewById(R.id.btn_confirm);
        imageView.setImageResource(imgId);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = height;
        rootView.setLayoutParams(layoutParams);
        if (listener != null) {
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setOnClickListener(listener);
        }
        return empty;
    }
}
