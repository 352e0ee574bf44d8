/*
 * Loads remote images into ImageViews through Glide, with one preset per display style (large,
 * small, banner, square, circular avatar, square avatar, post, rounded corner) that fixes scaling,
 * placeholder and error drawables. Each preset comes in three overloads, taking a Context, an
 * android.app.Activity or an android.app.Fragment; the argument sets the lifecycle Glide binds the
 * request to and the guard that runs first. A failed guard skips the load and leaves the view
 * untouched. A null or empty URL is passed on as an empty string, which Glide treats as a failed
 * load, so the error drawable is shown where one is set.
 */
package com.peltanix.science.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.peltanix.science.R;

public class GlideUtil {


    public static void displayImage(Context context, String imageUrl, ImageView imageView) {
        // Only a null context is rejected; Glide ties the request to the lifecycle it finds for
        // this context, and for an application context that is the whole app.
        if (context == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // dontAnimate drops the fade from placeholder to image. PREFER_ARGB_8888 asks for four
        // bytes per pixel. SIZE_ORIGINAL decodes at the image's own pixel size instead of
        // downsampling to the view, which costs more memory for large images.
        Glide.with(context)
                .load(imageUrl)
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.mipmap.img_big_placeholder)
                .placeholder(R.mipmap.img_big_placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(imageView);
    }
    public static void displayImageSmall(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Uses the same options as displayImage, but with the small placeholder and no size
        // override, so Glide downsamples to the view's measured size.
        Glide.with(context)
                .load(imageUrl)
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.mipmap.img_placeholder)
                .placeholder(R.mipmap.img_placeholder)
                .into(imageView);
    }

    public static void displayImageBanner(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // No placeholder or error drawable is set, so the view shows nothing while loading or
        // after a failure; centerCrop fills the view and trims what overflows.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .into(imageView);
    }

    public static void displayImageSquare(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // No scale transformation is requested, so Glide picks one from the ImageView's own
        // scaleType.
        Glide.with(context)
                .load(imageUrl)
                .error(R.mipmap.img_placeholder)
                .placeholder(R.mipmap.img_placeholder)
                .dontAnimate()
                .into(imageView);
    }



    public static void displayImageAvatar(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // CircleCrop turns the bitmap into a circle. The same header drawable covers both loading
        // and failure.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_logged_in_header)
                .placeholder(R.mipmap.icon_logged_in_header)
                .into(imageView);
    }



    public static void displaySquareAvatar(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Only an error drawable is set, so the view is blank while loading and shows the square
        // header only if the load fails.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .error(R.mipmap.icon_square_header)
                .into(imageView);
    }

    public static void displaySquareImage(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Post images fill the view with centerCrop and use the post drawable for both loading and
        // failure.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .error(R.mipmap.img_place_holder_post)
                .placeholder(R.mipmap.img_place_holder_post)
                .into(imageView);
    }

    public static void displayImageGrayRoundCorner(Context context, int roundRadius, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // RoundedCorners takes the radius in pixels, and Glide rejects a radius of zero or less,
        // so callers must pass a positive value.
        RoundedCorners roundedCorners = new RoundedCorners(roundRadius);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        // The rounding applies only to the loaded bitmap, so the placeholder and error drawables
        // appear unrounded.
        Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .error(R.mipmap.img_place_holder_my_club)
                .placeholder(R.mipmap.img_place_holder_my_club)
                .apply(options)
                .into(imageView);
    }


    public static void displayImage(Activity context, String imageUrl, ImageView imageView) {
        // A destroyed or finishing Activity is skipped because Glide refuses to start loads for a
        // destroyed Activity. The Activity must be non-null, since it is dereferenced before
        // anything else.
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Unlike the Context overload, this sets no SIZE_ORIGINAL override, so the image is
        // decoded to the view's size.
        Glide.with(context)
                .load(imageUrl)
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.mipmap.img_big_placeholder)
                .placeholder(R.mipmap.img_big_placeholder)
                .into(imageView);
    }
    public static void displayImageSmall(Activity context, String imageUrl, ImageView imageView) {
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Uses the same options as the Context displayImageSmall; Glide clears the request when
        // this Activity is destroyed.
        Glide.with(context)
                .load(imageUrl)
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.mipmap.img_placeholder)
                .placeholder(R.mipmap.img_placeholder)
                .into(imageView);
    }

    public static void displayImageBanner(Activity context, String imageUrl, ImageView imageView) {
        // Banner preset bound to the Activity; nothing is drawn while loading or on failure.
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .into(imageView);
    }

    public static void displayImageSquare(Activity context, String imageUrl, ImageView imageView) {
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Scaling again comes from the ImageView's scaleType.
        Glide.with(context)
                .load(imageUrl)
                .error(R.mipmap.img_placeholder)
                .placeholder(R.mipmap.img_placeholder)
                .dontAnimate()
                .into(imageView);
    }



    public static void displayImageAvatar(Activity context, String imageUrl, ImageView imageView) {
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Circular avatar with the same drawable for loading and failure, bound to this Activity's
        // lifecycle.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_logged_in_header)
                .placeholder(R.mipmap.icon_logged_in_header)
                .into(imageView);
    }



    public static void displaySquareAvatar(Activity context, String imageUrl, ImageView imageView) {
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // The view is blank while loading, and the square header appears only on failure.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .error(R.mipmap.icon_square_header)
                .into(imageView);
    }

    public static void displaySquareImage(Activity context, String imageUrl, ImageView imageView) {
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Same post preset as the Context overload.
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .error(R.mipmap.img_place_holder_post)
                .placeholder(R.mipmap.img_place_holder_post)
                .into(imageView);
    }

    public static void displayImageGrayRoundCorner(Activity context, int roundRadius, String imageUrl, ImageView imageView) {
        if (context.isDestroyed() || context.isFinishing()) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // The radius must again be a positive pixel count.
        RoundedCorners roundedCorners = new RoundedCorners(roundRadius);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .error(R.mipmap.img_place_holder_my_club)
                .placeholder(R.mipmap.img_place_holder_my_club)
                .apply(options)
                .into(imageView);
    }



    public static void displayImage(Fragment fragment, String imageUrl, ImageView imageView) {
        // getActivity() is null before the fragment is attached or after it is detached, and Glide
        // cannot bind a request to such a fragment, so the load is skipped.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Binding to the fragment lets Glide pause requests when the fragment stops and clear them
        // when it is destroyed; this overload also sets no SIZE_ORIGINAL override.
        Glide.with(fragment)
                .load(imageUrl)
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.mipmap.img_big_placeholder)
                .placeholder(R.mipmap.img_big_placeholder)
                .into(imageView);
    }
    public static void displayImageSmall(Fragment fragment, String imageUrl, ImageView imageView) {
        // Every Fragment overload repeats this attachment guard before touching Glide.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        Glide.with(fragment)
                .load(imageUrl)
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.mipmap.img_placeholder)
                .placeholder(R.mipmap.img_placeholder)
                .into(imageView);
    }

    public static void displayImageBanner(Fragment fragment, String imageUrl, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Banner preset: centerCrop only, with nothing shown while loading or on failure.
        Glide.with(fragment)
                .load(imageUrl)
                .centerCrop()
                .into(imageView);
    }

    public static void displayImageSquare(Fragment fragment, String imageUrl, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Square preset with the small placeholder; scaling comes from the view's scaleType.
        Glide.with(fragment)
                .load(imageUrl)
                .error(R.mipmap.img_placeholder)
                .placeholder(R.mipmap.img_placeholder)
                .dontAnimate()
                .into(imageView);
    }



    public static void displayImageAvatar(Fragment fragment, String imageUrl, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Circular avatar preset tied to the fragment's lifecycle.
        Glide.with(fragment)
                .load(imageUrl)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_logged_in_header)
                .placeholder(R.mipmap.icon_logged_in_header)
                .into(imageView);
    }



    public static void displaySquareAvatar(Fragment fragment, String imageUrl, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Square avatar preset: error drawable only.
        Glide.with(fragment)
                .load(imageUrl)
                .centerCrop()
                .error(R.mipmap.icon_square_header)
                .into(imageView);
    }

    public static void displaySquareImage(Fragment fragment, String imageUrl, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // Post preset with centerCrop and the post drawable for loading and failure.
        Glide.with(fragment)
                .load(imageUrl)
                .centerCrop()
                .error(R.mipmap.img_place_holder_post)
                .placeholder(R.mipmap.img_place_holder_post)
                .into(imageView);
    }

    public static void displayImageGrayRoundCorner(Fragment fragment, int roundRadius, String imageUrl, ImageView imageView) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        imageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        // The radius is in pixels and must be greater than zero.
        RoundedCorners roundedCorners = new RoundedCorners(roundRadius);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(fragment)
                .load(imageUrl)
                .fitCenter()
                .error(R.mipmap.img_place_holder_my_club)
                .placeholder(R.mipmap.img_place_holder_my_club)
                .apply(options)
                .into(imageView);
    }




}
