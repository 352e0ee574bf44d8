/*
 * Backs the create-community form: it loads subject choices, uploads a cover file, and submits the
 * creation request. Each call sets loadState to START before its work begins and to COMPLETE when
 * its result or error arrives. Each posts its output to its own LiveData: subject for the choices,
 * uploadFile for the upload's string result, and community for the created record.
 */
package com.peltanix.science.module.community.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.util.UploadManager
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupCreateModel:BaseModel() {
    var community = MutableLiveData<Community>()
    var subject = MutableLiveData<List<IdNameChild>>()
    var uploadFile = MutableLiveData<String>()

    /**
     * 申请创建圈子
     */
    fun create(cover_square:String,name:String,intro:String,subject_id:Int,is_need_apply:Boolean){
        // This raw API call gets its schedulers here: the request runs on the io scheduler and the
        // observer callbacks run on the Android main thread, where setting LiveData.value is
        // allowed.
        NetUtil.apiManager.api.postRx(
                NetUri.community_createApply,
                mapOf(
                        "cover_square" to cover_square,//封面图
                        "name" to name,//圈子名称
                        "intro" to intro,//圈子简介
                        "subject_id" to subject_id,//专业id
                        "is_need_apply" to if (!is_need_apply) 2 else 1//是否需要申请加入圈子 1:需要申请加入 2:无需申请
                )
            )
                .flatMap {
                    // A success code turns the untyped data into a Community by writing it back to
                    // JSON with Gson and then parsing that JSON. Any other code becomes a
                    // NetThrowable carrying the server code and message, so it takes the
                    // observer's error path instead of reaching onNext.
                    return@flatMap when(it.code){
                        WEB_RESP_CODE_SUCCESS -> Observable.just<Community>(LGson.parseDataByGson(Gson().toJson(it.data), Community::class.java))
                        else -> Observable.error(NetThrowable(it.code,it.message))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Community>(){
                    // Loading starts on subscription rather than before the call, and either
                    // handler below ends it.
                    override fun onSubscribe(d: Disposable) {
                        loadState.value = LOAD_START
                    }
                    override fun onError(code: Int, msg: String?) {
                        Logger.e("community_createApply error, code: $code, message: $msg")
                        myToast("code: $code, message: $msg")
                        loadState.value = LOAD_COMPLETE
                    }
                    override fun onNext(data: Community) {
                        community.value = data
                        loadState.value = LOAD_COMPLETE
                    }
                })
    }

    /**
     * 获取专业列表
     */
    fun getList(){
        NetUtil.getRx(
                NetUri.common_getSelect,
                mapOf("type" to "communitySubject"),
                object : TypeToken<List<IdNameChild>>() {}
        )
            .subscribe(object : NetObserver<List<IdNameChild>>(){
                override fun onSubscribe(d: Disposable) {
                    loadState.value = LOAD_START
                }
                override fun onError(code: Int, msg: String?) {
                    Logger.e("common_getSelect error, code: $code, message: $msg")
                    myToast("code: $code, message: $msg")
                    loadState.value = LOAD_COMPLETE
                }

                override fun onNext(data: List<IdNameChild>) {
                    subject.value = data
                    loadState.value = LOAD_COMPLETE
                }
            })
    }

    /**
     * 上传文件
     */
    fun upload(file: LocalMedia){
        // Loading is set before the upload starts, and each branch of the callback clears it.
        loadState.value = LOAD_START
        UploadManager.getQiniuConfig(
            "community_media",//文件要放的目录
            file,//需要上传的文件
        ) {
            // A null or empty result counts as failure: a toast is shown and uploadFile keeps its
            // previous value.
            if(it.isNullOrEmpty()){
                myToast("上传文件失败")
                loadState.value = LOAD_COMPLETE
            }else{
                uploadFile.value = it
                loadState.value = LOAD_COMPLETE
            }
        }
    }

}
