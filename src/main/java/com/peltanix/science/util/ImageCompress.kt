/*
 * Compresses picked images for the picture selector by passing the source URIs to Luban with an
 * ignoreBy threshold of 100. Each output file is renamed to a generated "CMP_" name that keeps the
 * source extension. Every source is reported back to the selector's callback with either the
 * compressed file's path or null.
 */
package com.peltanix.science.util

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class ImageCompress : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setRenameListener {
                    // The extension is cut from the last dot, so "photo.png" gives ".png"; a name
                    // with no dot falls back to ".jpg".
                    val i = it.lastIndexOf(".")
                    var result = if (i != -1) it.substring(i) else ".jpg"
                    "${DateUtils.getCreateFileName("CMP_")}${result}"
                }.setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(source: String, compressFile: File) {
                        call?.onCallback(source, compressFile.absolutePath)
                    }

                    override fun onError(source: String, e: Throwable) {
                        // On failure the source is still reported, but with a null path in place
                        // of a compressed file.
                        call?.onCallback(source, null)
                    }
                }).launch()
    }
}
