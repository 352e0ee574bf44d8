/*
 * Backs a person-detail screen: it loads a personage's details, checks whether a conversation with
 * that personage may start, submits claim material and changes the user's avatar. Each request
 * decodes the response envelope and turns a non-success code into a NetThrowable error. Results
 * reach the main thread, go into the LiveData fields and toggle the inherited loadState between
 * LOAD_START and LOAD_COMPLETE. upload is the entry point for file-based actions. It first sends
 * the file through UploadManager, then passes the returned URL to claimPersonage or saveUserInfo
 * according to the upload code.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.ClaimPersonage
import com.peltanix.science.module.mine.bean.ConversationBean
import com.peltanix.science.module.mine.bean.PersonDetailBean
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.UploadManager
import com.peltanix.science.util.mediaType
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.GsonUtil
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class PersonDetailModel : BaseModel() {

    /**
     * Filled only by getPersonInfo on success; conversation is filled only by sendMsgCheck and
     * claim only by claimPersonage, so observers see no value until the matching call succeeds.
     */
    var person = MutableLiveData<PersonDetailBean>()
    var conversation = MutableLiveData<ConversationBean>()
    /**
     * Holds the material URL just submitted, set only after the server accepts the claim.
     */
    var claim = MutableLiveData<String>()

    /**
     * 修改学者头像
     */
    fun saveUserInfo(nick_name: String, avatar: String) {
        val uri = NetUri.user_saveUserInfo
        val param = mapOf("nick_name" to nick_name, "avatar" to avatar)
        // The request is built here but runs on the IO scheduler, while observer callbacks run on
        // the main thread, so setting LiveData values directly in them is allowed.
        NetUtil.apiManager.api.postRx(uri, param)
            .flatMap {
                // 10000 marks a successful response
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    // Serialising data back to JSON and parsing it again converts the generic
                    // payload into the requested type; if parsing yields null, the !! throws
                    // inside flatMap and the stream ends in an error instead of emitting.
                    Observable.just(LGson.parseDataByGson(Gson().toJson(it.data), Any::class.java)!!)
                } else Observable.error(
                    NetThrowable(
                        it.code,
                        it.message
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Any>() {
                override fun onSubscribe(d: Disposable) {
                    // Loading starts only once the subscription is made, not when the method is
                    // called.
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("sava error, code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: Any) {
                    // The parsed response body is ignored; a success only triggers
                    // UserManager.getUserInfo() before loading ends.
                    UserManager.getUserInfo()
                    loadState.value = LOAD_COMPLETE
                }

            })
    }

    fun sendMsgCheck(to_personage_id: Int) {
        // Set synchronously before the request because this observer does not override
        // onSubscribe.
        loadState.value = LOAD_START
        val uri = NetUri.conversation_sendMsgCheck
        val param = mapOf("to_personage_id" to to_personage_id)
        NetUtil.apiManager.api.postRx(uri, param)
            .flatMap {
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    Observable.just(
                        LGson.parseDataByGson(
                            Gson().toJson(it.data),
                            ConversationBean::class.java
                        )!!
                    )
                } else Observable.error(
                    NetThrowable(
                        it.code,
                        it.message
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<ConversationBean>() {
                override fun onError(code: Int, msg: String?) {
                    Logger.e("sava error, code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: ConversationBean) {
                    conversation.value = data
                    loadState.value = LOAD_COMPLETE
                }

            })

    }

    fun getPersonInfo(personage_id: Int) {
        val uri = NetUri.personage_personageDetail
        val param = mapOf("personage_id" to personage_id)
        // Uses GET, unlike the other requests, but decodes the envelope the same way.
        NetUtil.apiManager.api.getRx(uri, param)
            .flatMap {
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    Observable.just(
                        LGson.parseDataByGson(
                            Gson().toJson(it.data),
                            PersonDetailBean::class.java
                        )!!
                    )
                } else Observable.error(
                    NetThrowable(
                        it.code,
                        it.message
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<PersonDetailBean>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("sava error, code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: PersonDetailBean) {
                    // Every successful load replaces the whole bean, so observers always receive
                    // the latest personage detail.
                    person.value = data
                    loadState.value = LOAD_COMPLETE
                }

            })
    }


    fun claimPersonage(p_id: Int, audit_material: String, type: Int) {
        val claimPersonage = ClaimPersonage()
        claimPersonage.personage_id = p_id
        claimPersonage.type = type
        // Only one material URL is sent per claim, even though audit_materials is a list.
        claimPersonage.audit_materials.add(audit_material)
        val json = GsonUtil.toJsonStr(claimPersonage)
        // The claim is sent as a raw JSON body using the shared mediaType, not as a parameter map.
        val body = RequestBody.create(mediaType, json)
        // This local hides the type parameter, which is why the parameter must be read into
        // claimPersonage.type above before this line.
        val type = object : TypeToken<Any>() {}
        NetUtil.postRequestBody(NetUri.claim_claimPersonage, body, type)
            .subscribe(object : NetObserver<Any>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("search error, code: $code, message: $msg")
                    // Shows the server's message to the user; a null msg is shown as the text
                    // "null" because of toString.
                    myToast(msg.toString())
                    loadState.value = LOAD_COMPLETE
                }

                // loadState is also reset to LOAD_COMPLETE on success, ending the loading state
                // started in onSubscribe after a successful claim.
                override fun onNext(data: Any) {
                    claim.value = audit_material
                    myToast("提交成功")
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    fun upload(personage_id: Int, code: String, file: LocalMedia, type: Int) {
        loadState.value = LOAD_START
        // The callback receives the uploaded file's URL, and a null or empty value is treated as a
        // failed upload.
        UploadManager.getQiniuConfig(code, file) { url: String? ->
            if (url.isNullOrEmpty()) {
                myToast("上传文件失败")
                this@PersonDetailModel.loadState.value = LOAD_COMPLETE
            } else if (code == "claim_materials") {
                // From here claimPersonage takes over loadState: its onSubscribe sets LOAD_START
                // again and its callbacks end it.
                claimPersonage(personage_id, url, type)
            } else if (code == "mini_avatar") {
                // An empty nick_name is sent alongside the new avatar URL.
                saveUserInfo("", url)
            }
        }
    }
}
