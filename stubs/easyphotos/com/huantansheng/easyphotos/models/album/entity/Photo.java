// Replacement of EasyPhotos' Photo model (com.huantansheng.easyphotos), written for this app:
// one picked picture, by file path and content uri.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

/**
 * Holds only uri and path, unlike the library's Photo.
 */
public class Photo {
    public Uri uri;
    public String path;
}
