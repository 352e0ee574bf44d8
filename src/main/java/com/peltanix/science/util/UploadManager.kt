/*
 * Uploads local media files to Qiniu storage after asking the app server for an upload host, key
 * and token for each file. For one file, getQiniuConfig fetches one config and passes it to
 * upload, and the callback gets host plus key on success or null on failure. For a batch,
 * batchGetQiniuConfig fetches a list of configs and stores it with the files in the fields mData
 * and mFile, which every batch call shares. up then uploads them one by one, collecting URLs in
 * the shared result list.
 */
package com.peltanix.science.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager as QiniuUploadManager
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.GsonUtil
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import org.json.JSONObject

object UploadManager {
    //添加自定义参数的配置
    // 七牛的原生UploadManager
    var uploadManager: QiniuUploadManager = QiniuUploadManager(
        Configuration.Builder()
            .connectTimeout(90)            // 链接超时
            .concurrentTaskCount(3)    // 并发上传线程数量
            .responseTimeout(90)          // 服务器响应超时
            .build()
    )

    //不用dirupload方式，指定key上传
    fun upload(
        data: String,
        host: String?,
        key: String?,
        token: String, onResult: (path:String?) -> Unit
    ) {
        // 上传文件此时任务就开始了
        uploadManager.put(
            data,
            key, token,
            { key, info, response ->
                if (info.isOK) {
                    Logger.log("qiniu", "Upload Success")
                    // The URL joins the host and the key from Qiniu's response, so host "h/" and
                    // key "a.jpg" give "h/a.jpg".
                    onResult(host + operateMessage(response))
                } else {
                    // A null result is what the batch loop in up treats as the signal to stop.
                    onResult(null)
                    Logger.log("qiniu", "Upload Fail")
                    //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                }
                // Runs after the callback in both branches.
                Logger.log("qiniu", "$key,\r\n $info,\r\n $response")
            }, null
        )
    }

    fun getQiniuConfig(business_code: String, file: LocalMedia, onResult: (path:String?) -> Unit) {
        // Falls back to the original path and writes it back into the LocalMedia, so the server
        // and the upload see the same path.
        if (file.compressPath.isNullOrEmpty()) {
            file.compressPath = file.realPath
        }
        val uri = NetUri.common_getQiniuConfig
        val params = mapOf(
            "business_code" to business_code,
            "file_name" to file.compressPath
        )
        NetUtil.apiManager.api.postRx(uri, params)
            .flatMap {
                // A non-success code becomes an error, so it reaches onError rather than onNext.
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    // The untyped data is serialized back to JSON and then parsed as
                    // UploadOneBean.
                    val json = Gson().toJson(it.data)
                    Observable.just(
                        LGson.parseDataByGson<UploadOneBean>(json, UploadOneBean::class.java)!!
                    )
                } else Observable.error(NetThrowable(it.code, it.message))
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<UploadOneBean>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("search error, code: $code, message: $msg")
                    onResult(null)
                }

                override fun onNext(data: UploadOneBean) {
                    // The server-chosen file_name is the Qiniu key, and the upload outcome goes to
                    // the caller's onResult.
                    upload(file.compressPath, data.link_host, data.file_name, data.token!!, onResult)
                }
            })
    }

    fun batchGetQiniuConfig(business_code: String, file: ArrayList<LocalMedia>, onResult: (list: MutableList<String>) -> Unit) {
        val params = Params()
        params.business_code = business_code
        // Names are added in file order, so the nth config returned is paired with the nth file in
        // up.
        file.forEach {
            if (it.compressPath.isNullOrEmpty()) {
                it.compressPath = it.realPath
            }
            params.file_name.add(it.compressPath)
        }
        val str = GsonUtil.toJsonStr(params)
        //创建一个请求实体对象 RequestBody
        val body: RequestBody = RequestBody.create(mediaType, str)
        NetUtil.postRequestBody(NetUri.common_batchGetQiniuConfig, body,
            object : TypeToken<List<UploadOneBean>>() {
            }).subscribe(object : NetObserver<List<UploadOneBean>>() {
            // On failure the callback gets an empty list, so a caller waiting on the batch still
            // gets a result.
            override fun onError(code: Int, msg: String?) {
                Logger.e("search error, code: $code, message: $msg")
                onResult(mutableListOf())
            }

            override fun onNext(data: List<UploadOneBean>) {
                // These fields are read by up, and result is cleared so an earlier batch's URLs
                // are not returned.
                mData = data
                mFile = file
                result.clear()
                // A copy is handed back, so a later clear of result leaves the caller's list
                // unchanged.
                up(0, onResult = {onResult(ArrayList(result))})
            }
        })
    }

    private var mFile: ArrayList<LocalMedia>? = null
    private var mData: List<UploadOneBean>? = null

    private val result = arrayListOf<String>()

    // 依次上传 mFile 中的文件，遇到失败或全部完成时回调 onResult
    private fun up(index: Int, onResult: () -> Unit) {
        val data = mData
        val file = mFile
        // With no configs or no files, the batch ends at once with result as it stands.
        if (data.isNullOrEmpty() || file.isNullOrEmpty()) {
            onResult()
            return
        }
        // Stops when either list runs out, so 3 files with 2 configs upload only 2.
        if (data.size > index && file.size > index) {
            upload(file[index].compressPath, data[index].link_host, data[index].file_name, data[index].token!!) {
                // The first failure ends the batch: earlier URLs are kept and later files are not
                // tried.
                if (it.isNullOrEmpty()) {
                    onResult()
                } else {
                    result.add(it)
                    // Each next upload starts only inside the previous upload's callback, so the
                    // files go one at a time.
                    up(index + 1, onResult)
                }
            }
        } else {
            onResult()
        }
    }

    private fun operateMessage(res: JSONObject): String {
        // Gives an empty string when the response has no "key".
        return res.optString("key")
    }
}
