/*
 * Posts a new dynamic built from PublishParams and reports whether it succeeded through the create
 * LiveData. Before that it hands one or more picked media files to UploadManager under the "trend"
 * category. Both steps set loadState to LOAD_START. create sets LOAD_COMPLETE itself, but the
 * upload methods leave the rest of the flow to UploadManager and the onResult callback.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.util.UploadManager
import com.peltanix.science.util.getMediaType
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.gson.GsonUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class PublishDynamicModel : BaseModel() {
	var create: MutableLiveData<Boolean> = MutableLiveData()
	
	fun create(bean: PublishParams) {
		loadState.value = LOAD_START
		// The params are serialised to JSON and posted as the raw request body. The response is
		// typed as Any because only success or failure matters here.
		NetUtil.postRequestBody(NetUri.trends_create, RequestBody.create(getMediaType(), GsonUtil.toJsonStr(bean)), object : TypeToken<Any>() {}).subscribe(object : NetObserver<Any>() {
			override fun onError(code: Int, msg: String?) {
				Logger.e("trends_create error, code: $code, message: $msg")
				myToast(msg.toString())
				create.value = false
				loadState.value = LOAD_COMPLETE
			}
			
			override fun onNext(data: Any) {
				viewModelScope.launch {
					// Success is held back one second inside viewModelScope. If the ViewModel is
					// cleared during the wait, the coroutine is cancelled and neither create nor
					// loadState is updated.
					delay(1_000)
					create.value = true
					loadState.value = LOAD_COMPLETE
				}
			}
		})
	}
	
	fun upload(file: ArrayList<LocalMedia>?, onResult: (List<String>)-> Unit) {
		// A null or empty list returns at once without touching loadState, so onResult is never
		// called in that case.
		if(file.isNullOrEmpty()) {
			return
		} else {
			loadState.value = LOAD_START
			UploadManager.batchGetQiniuConfig("trend", file, onResult)
		}
	}
	fun upload(file: LocalMedia, onResult: (String?)-> Unit) {
		loadState.value = LOAD_START
		UploadManager.getQiniuConfig("trend", file, onResult)
	}
}
