/*
 * Plain holder for what to share: link, title and summary for web pages, bitmaps or an image path
 * for pictures, and mini program fields. AuthorShare reads it and picks the payload from wType.
 */
package com.peltanix.science.wxapi;

import android.graphics.Bitmap;

import com.peltanix.science.R;

public class Share {
    public String linkUrl = ""; //分享跳转的链接地址
    public String qrUrl = "";
    public String title = ""; //分享标题
    public String add_share_title_str;//附加标题，可为空
    public String picUrl = "";
    public String summary = "";//分享内容
    public String sourceTag = "";

    public String miniprogramWebpageUrl;
    public String miniprogramUserName;
    public int miniprogramType = 0;
    public String miniprogramPath;
    public String miniprogramTitle;

    public Bitmap mBitmap = null;
    public Bitmap mMiniprogramBitmap = null;
    public String mMiniprogramDesc = null;
    public int defImageId = R.mipmap.share_logo;//默认图片的资源ID
    /**
     * Defaults to WEB, so a friends share with a non-empty miniprogramUserName becomes a mini
     * program card unless this is set to PIC.
     */
    public WXType wType = WXType.WEB;
    public String maxImgUrl;
    public boolean isShareImage;//是否是分享图片，默认 false

    public enum WXType {
        WEB,
        PIC
    }
}
