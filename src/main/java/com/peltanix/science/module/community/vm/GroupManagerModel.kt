/*
 * Backs a community management screen. It loads a community's base info, the subject options and a
 * paged member list. It also submits change applications for a field and reads back their status,
 * removes members, leaves the community and uploads one media file. Each call sets the inherited
 * loadState to LOAD_START and back to LOAD_COMPLETE whether it succeeds or fails, and it publishes
 * its result to one of the LiveData fields below for the screen to observe. The calls made through
 * apiManager.api unwrap the response envelope in flatMap: a success code yields the parsed data,
 * and any other code becomes a NetThrowable that reaches onError with its code and message.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.UploadManager
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_20
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupManagerModel : BaseModel() {

    /**
     * Filled by getBaseInfo with the community's base info; it is left unchanged when that request
     * fails.
     */
    var result = MutableLiveData<Community>()

    /**
     * Filled by getList with the options returned for the "communitySubject" select type.
     */
    var subject = MutableLiveData<List<IdNameChild>>()

    /**
     * Receives one ListData per member page, carrying a success flag and whether the page was the
     * first, so the observer can tell a refresh from an appended page.
     */
    var personList = MutableLiveData<ListData<Personage>>()

    /**
     * Set to true only after modifyApply succeeds; the response data itself is discarded.
     */
    var modify = MutableLiveData<Boolean>()

    /**
     * Receives the status object from getModifyApplyStatus with subject_name replaced by the
     * queried field name.
     */
    var modifyStatus = MutableLiveData<Community>()

    /**
     * Holds the id of the member just removed, so the observer can drop that entry from its list.
     */
    var remove = MutableLiveData<Int>()

    /**
     * Holds the id of the community just left.
     */
    var out = MutableLiveData<Int>()

    /**
     * Holds the non-empty string that UploadManager returns for a successful upload.
     */
    var uploadFile = MutableLiveData<String>()

    fun getBaseInfo(community_id: Int) {
        // Loading starts before the request is even built, unlike getList, which starts it in
        // onSubscribe.
        loadState.value = LOAD_START
        NetUtil.getRx(NetUri.community_getBaseInfo, mapOf("community_id" to community_id),
            object : TypeToken<Community>() {})
            .subscribe(object : NetObserver<Community>() {
                override fun onNext(data: Community) {
                    result.value = data
                    loadState.value = LOAD_COMPLETE
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("community_getBaseInfo error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    fun getList() {
        NetUtil.getRx(NetUri.common_getSelect, mapOf("type" to "communitySubject"),
            object : TypeToken<List<IdNameChild>>() {})
            .subscribe(object : NetObserver<List<IdNameChild>>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }


                override fun onNext(data: List<IdNameChild>) {
                    subject.value = data
                    loadState.value = LOAD_COMPLETE
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("common_getSelect error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * page is 1-based, and each page holds PAGE_COUNT_20 members; with showLoading false the
     * loading state is left alone on both success and error.
     */
    fun getMemberList(id: Int, page: Int = 1, showLoading: Boolean = false) {
        if (showLoading) loadState.value = LOAD_START
        NetUtil.getRx(NetUri.community_getMemberList, mapOf(
            "community_id" to id,
            "page" to page,
            "page_size" to PAGE_COUNT_20
        ), object : TypeToken<BaseListBean<Personage>>() {})
            .subscribe(object : NetObserver<BaseListBean<Personage>>() {
                override fun onNext(data: BaseListBean<Personage>) {
                    // The fourth argument is true once the total fits in the pages loaded so far:
                    // with a total of 45, page 2 gives 45 <= 40, which is false, so more pages
                    // remain, and page 3 gives 45 <= 60, which is true.
                    personList.value = ListData(
                        true,
                        "",
                        page == 1,
                        data.total <= PAGE_COUNT_20 * page,
                        listData = data.items!!
                    )
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("community_getMemberList error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    // A failure is still published, with isRefresh telling the observer whether
                    // the first page or a later page failed.
                    personList.value = ListData(false, isRefresh = page == 1)
                    if (showLoading) loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * value is sent as-is in the request map, so its type decides how it is encoded.
     */
    fun modifyApply(community_id: Int, field: String, value: Any) {
        NetUtil.apiManager.api.postRx(NetUri.community_modifyApply, mapOf(
            "community_id" to community_id,
            "field" to field,
            "value" to value
        )).flatMap {
            // Unwraps the response envelope: only WEB_RESP_CODE_SUCCESS passes data on, and any
            // other code becomes an error carrying the server's code and message.
            return@flatMap if (it.code == WEB_RESP_CODE_SUCCESS) {
                // The untyped data is serialized back to JSON and parsed again so that it comes
                // out as the requested class.
                val s = Gson().toJson(it.data)
                Observable.just<Any>(LGson.parseDataByGson(s, Any::class.java))
            } else {
                Observable.error(NetThrowable(it.code, it.message))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Any>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onNext(data: Any) {
                    modify.value = true
                    loadState.value = LOAD_COMPLETE
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("community_modifyApply error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * Reads the status of a change application for one field of the community.
     */
    fun getModifyApplyStatus(community_id: Int, field: String) {
        NetUtil.apiManager.api.getRx(NetUri.community_getModifyApplyStatus, mapOf(
            "community_id" to community_id,
            "field" to field
        )).flatMap {
            return@flatMap if (it.code == WEB_RESP_CODE_SUCCESS) {
                val s = Gson().toJson(it.data)
                Observable.just<Community>(LGson.parseDataByGson(s, Community::class.java))
            } else {
                Observable.error(NetThrowable(it.code, it.message))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Community>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onNext(data: Community) {
                    // The response does not say which field it describes, so the queried field
                    // name is stored on it before it is published.
                    data.subject_name = field
                    modifyStatus.value = data
                    loadState.value = LOAD_COMPLETE
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("community_getModifyApplyStatus error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * On success the removed member's id is published and a confirmation toast is shown.
     */
    fun removeMember(community_id: Int, member_personage_id: Int) {
        NetUtil.apiManager.api.postRx(NetUri.community_removeMember, mapOf(
            "community_id" to community_id,
            "member_personage_id" to member_personage_id
        )).flatMap {
            return@flatMap if (it.code == WEB_RESP_CODE_SUCCESS) {
                val s = Gson().toJson(it.data)
                Observable.just<Any>(LGson.parseDataByGson(s, Any::class.java))
            } else {
                Observable.error(NetThrowable(it.code, it.message))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Any>() {
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }

                override fun onNext(data: Any) {
                    remove.value = member_personage_id
                    myToast("成员已移出")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("community_removeMember error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * On success the community id is published through out; errors only log, toast and end
     * loading.
     */
    fun community_outCommunity(community_id: Int) {
        loadState.value = LOAD_START
        NetUtil.apiManager.api.postRx(NetUri.community_outCommunity, mapOf(
            "community_id" to community_id
        )).flatMap {
            return@flatMap if (it.code == WEB_RESP_CODE_SUCCESS) {
                val s = Gson().toJson(it.data)
                Observable.just<Any>(LGson.parseDataByGson(s, Any::class.java))
            } else {
                Observable.error(NetThrowable(it.code, it.message))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Any>() {
                override fun onNext(data: Any) {
                    out.value = community_id
                    loadState.value = LOAD_COMPLETE
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.e("community_outCommunity error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * Uploads one local media file under the "community_media" category and reports the resulting
     * string through uploadFile.
     */
    fun upload(file: LocalMedia) {
        loadState.value = LOAD_START
        UploadManager.getQiniuConfig("community_media", file) {
            // A null or empty result from UploadManager counts as failure, and a toast is shown
            // instead of publishing anything.
            if (it.isNullOrEmpty()) {
                myToast("上传文件失败")
                loadState.value = LOAD_COMPLETE
                // Returns early so that an empty value never reaches uploadFile.
                return@getQiniuConfig
            }
            this.uploadFile.value = it
            loadState.value = LOAD_COMPLETE
        }
    }
}
