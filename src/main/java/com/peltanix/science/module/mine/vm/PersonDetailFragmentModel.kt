/*
 * Fetches the data for a person's detail page and publishes each result through a LiveData field
 * for observers. Every request goes through a NetUtil Rx call whose NetObserver logs and toasts on
 * error. The recommended list is paged, and one salt value is shared across all pages of a
 * refresh. Related people and community posts are single fetches that post null on failure.
 * Claiming a person happens in two steps: upload sends a file through UploadManager, and only a
 * non-empty result goes on to claimPersonage, which posts JSON and moves loadState from start to
 * complete.
 */
package com.peltanix.science.module.mine.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.mine.bean.ClaimPersonage
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.UploadManager
import com.peltanix.science.util.getMediaType
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import com.fenvenix.http.gson.GsonUtil

import io.reactivex.disposables.Disposable

import okhttp3.RequestBody

/**
 * 个人主页个人详情
 */
class PersonDetailFragmentModel : BaseModel() {
    /**
     * Stays 0 until the first page-1 request. After that it holds that request's timestamp and is
     * sent as "salt" with every later page.
     */
    private var salt = 0L
    var recommendPersonage = MutableLiveData<ListData<Personage>>()
    var relatedPersonage = MutableLiveData<List<Personage>>()
    var community = MutableLiveData<List<Community>>()
    var claimResult = MutableLiveData<Boolean>()

    /**
     * onResult is optional and receives a null list on error.
     */
    fun getRecommendPersonageList(page: Int = 1, onResult: ((page: Int, list: List<Personage>?) -> Unit)?  = null){
        // Only page 1 renews the salt, so pages 2 and later send the same value as the refresh
        // that started them.
        if(page == 1){
            this.salt = System.currentTimeMillis()
        }
        NetUtil.getRx(
                url = NetUri.personage_getRecommendPersonageList,
                params = mapOf(
                        "salt" to this.salt,
                        "page" to page,
                        "page_size" to PAGE_COUNT_10
                ),
                type = object : TypeToken<BaseListBean<Personage>>() {}
        ).subscribe(object : NetObserver<BaseListBean<Personage>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("personage_getRecommendPersonageList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                // isRefresh is true only for page 1, so observers can tell a failed refresh from a
                // failed load-more.
                this@PersonDetailFragmentModel.recommendPersonage.value = ListData(
                        isSuccess = false,
                        isRefresh = page == 1
                )
                onResult?.invoke(page, null)
            }

            override fun onNext(data: BaseListBean<Personage>) {
                // noMore compares total with the items covered so far. With total 25, page 2
                // covers 20, so noMore is false; page 3 covers 30, so noMore is true. The !!
                // throws if items is null.
                this@PersonDetailFragmentModel.recommendPersonage.value = ListData(
                        isSuccess = true,
                        isRefresh = page == 1,
                        noMore = data.total <= PAGE_COUNT_10 * page,
                        listData = data.items!!
                )
                // The callback receives the page items, which the horizontal list appends.
                onResult?.invoke(page, data.items)
            }
        })
    }

    fun getRelatedPersonageTop(personage_id: Int){
        NetUtil.getRx(
                url = NetUri.personage_getRelatedPersonageTop,
                params = mapOf("personage_id" to personage_id),
                type = object : TypeToken<List<Personage>>() {}
        ).subscribe(object : NetObserver<List<Personage>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("personage_getRelatedPersonageTop error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                // Posting null tells observers that the fetch failed, as distinct from an empty
                // list.
                this@PersonDetailFragmentModel.relatedPersonage.value = null
            }

            override fun onNext(data: List<Personage>) {
                this@PersonDetailFragmentModel.relatedPersonage.value = data
            }
        })
    }

    /**
     * Each call replaces community with that page's list. No noMore flag is computed here.
     */
    fun getCommunityList(personage_id: Int,page: Int = 1   ){
        NetUtil.getRx(
                url = NetUri.personage_getCommunityList,
                params = mapOf("personage_id" to personage_id,"page" to page,"page_size" to PAGE_COUNT_10),
                type = object : TypeToken<List<Community>>() {}
        ).subscribe(object : NetObserver<List<Community>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("personage_getCommunityList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                this@PersonDetailFragmentModel.community.value = null
            }

            override fun onNext(data: List<Community>) {
                this@PersonDetailFragmentModel.community.value = data
            }
        })
    }

    /**
     * Sends a JSON body built from ClaimPersonage, with type 1 and the single uploaded material
     * string in audit_materials.
     */
    fun claimPersonage(p_id: Int,audit_material: String) {
        NetUtil.postRequestBody(
            url = NetUri.claim_claimPersonage,
            params =
            RequestBody.create(getMediaType(), GsonUtil.toJsonStr(ClaimPersonage().also {
                it.personage_id = p_id
                it.type = 1
                it.audit_materials.add(audit_material)
            })),
            type = object : TypeToken<Any>() {}
        ).subscribe(object : NetObserver<Any>() {
            // Sets LOAD_START again when subscribed, which covers callers that invoke this method
            // directly instead of through upload.
            override fun onSubscribe(d: Disposable) {
                this@PersonDetailFragmentModel.loadState.value = LOAD_START
            }

            override fun onError(code: Int, msg: String?) {
                Logger.e("search error, code: $code, message: $msg")
                myToast(msg.toString())
                this@PersonDetailFragmentModel.loadState.value = LOAD_COMPLETE
            }

            // claimResult is only ever set to true here; a failed claim leaves it unchanged.
            override fun onNext(data: Any) {
                this@PersonDetailFragmentModel.claimResult.value = true
                myToast("申请成功,请等待官方处理完成后查看")
                this@PersonDetailFragmentModel.loadState.value = LOAD_COMPLETE
            }
        })
    }

        /**
         * Sets LOAD_START before the upload. On a null or empty upload result it resets to
         * LOAD_COMPLETE itself. Otherwise the loading state stays on until claimPersonage's
         * handlers complete it.
         */
        fun upload(personage_id: Int,file: LocalMedia) {
        loadState.value = LOAD_START
        UploadManager.getQiniuConfig("claim_materials", file) {
            if (it.isNullOrEmpty()) {
                myToast("上传文件失败")
                loadState.value = LOAD_COMPLETE
            }else{
                claimPersonage(personage_id,it)
            }
        }
    }

}
