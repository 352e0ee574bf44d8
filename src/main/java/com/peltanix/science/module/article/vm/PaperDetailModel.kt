/*
 * Loads one paper's details and three related lists (news, people and brands) for a literature id,
 * and publishes each result to its own LiveData for the screen to observe. getInfo turns a
 * response without the success code into an error. That way a bad response ends in onError, not
 * onNext. The three list methods share one paging scheme: page 0 fetches a two-item preview for
 * the detail page, and page 1 and up fetch full pages of PAGE_COUNT_10 for the "more" screen. The
 * two previewed items are removed from page 1.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.module.search.bean.ItemPaper
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaperDetailModel : CommentModel() {
	var info: MutableLiveData<ItemPaper> = MutableLiveData()
	var news: MutableLiveData<ListData<ItemNews>> = MutableLiveData()
	var persons: MutableLiveData<ListData<Personage>> = MutableLiveData()
	var company: MutableLiveData<ListData<ItemBrand>> = MutableLiveData()
	
	fun getInfo(id: Int) {
		loadState.value = LOAD_START
		// loadState is always set to LOAD_START here, so both observer callbacks below must set
		// LOAD_COMPLETE or the loading indicator stays up.
		NetUtil.apiManager.api.getRx(NetUri.paper_getPaperInfoByLiteratureId, mapOf("literature_id" to id)).flatMap {
			return@flatMap if (it.code == WEB_RESP_CODE_SUCCESS) {
				// The generic data field is written back to JSON and parsed as ItemPaper. If
				// parsing gives null, the !! throws inside flatMap, and that ends the stream
				// through the error path instead of onNext.
				Observable.just(LGson.parseDataByGson(Gson().toJson(it.data), ItemPaper::class.java)!!)
			} else {
				// Wrapping the server code and message in NetThrowable sends them to onError
				// below, where they are logged and shown in the toast.
				Observable.error(NetThrowable(it.code, it.message))
			}
		}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :NetObserver<ItemPaper>(){
			override fun onError(code: Int, msg: String?) {
				Logger.e("paper_getPaperInfoByLiteratureId error, code: $code, message: $msg")
				myToast("code: $code, message: $msg")
				loadState.value = LOAD_COMPLETE
			}
			
			override fun onNext(data: ItemPaper) {
				info.value = data
				loadState.value = LOAD_COMPLETE
			}
		})
	}
	
	/**
	 * @param page 如果是打开详情页就是0，非0就是更多跳转页
	 */
	fun newsList(literature_id: Int, page: Int = 0, showLoading: Boolean = false) {
		// Only callers that pass showLoading drive loadState, so a silent preview load does not
		// flash the loading indicator.
		if (showLoading) loadState.value = LOAD_START
		// The detail page asks for page 1 with size 2, so page 0 maps to the request (page=1,
		// page_size=2), and page 3 maps to (page=3, page_size=PAGE_COUNT_10).
		val pageSize = if(page == 0) 2 else PAGE_COUNT_10
		val pageIndex = if(page == 0) 1 else page
		
		NetUtil.getRx(NetUri.paper_getPaperNewsList, mapOf("literature_id" to literature_id, "page" to pageIndex, "page_size" to pageSize), object: TypeToken<BaseListBean<ItemNews>>() {}
		).subscribe(object : NetObserver<BaseListBean<ItemNews>>() {
			override fun onError(code: Int, msg: String?) {
				Logger.e("paper_getPaperNewsList error, code: $code, message: $msg")
				myToast("code: $code, message: $msg")
				if (showLoading) loadState.value = LOAD_COMPLETE
			}
			
			override fun onNext(data: BaseListBean<ItemNews>) {
				// 前两条已在详情页展示
				if(page == 1 && data.items!!.size > 2) {
					// Each removeAt(0) shifts the list, so calling it twice drops the first two
					// items. The size > 2 check keeps both removals in range and leaves at least
					// one item.
					data.items!!.removeAt(0)
					data.items!!.removeAt(0)
				}
				
				// isRefresh is true only for the page 0 preview. With PAGE_COUNT_10 as 10 and a
				// total of 25, page 2 gives noMore = 25 <= 20 = false, and page 3 gives 25 <= 30 =
				// true. Page 0 gives noMore whenever the total is 2 or less.
				news.value = ListData(
					true,
					isRefresh = page == 0,
					noMore = data.total <= if(page == 0) 2 else PAGE_COUNT_10 * page,
					listData = data.items!!
				)
				if (showLoading) loadState.value = LOAD_COMPLETE
			}
		})
	}
	
	/**
	 * @param page 如果是打开详情页就是0，非0就是更多跳转页
	 */
	fun getPaperPersonageList(literature_id: Int, page: Int = 0, showLoading: Boolean = false) {
		if (showLoading) loadState.value = LOAD_START
		val pageSize = if(page == 0) 2 else PAGE_COUNT_10
		val pageIndex = if(page == 0) 1 else page
		
		// This uses the same page mapping, page 1 trimming and noMore rule as newsList, with the
		// result going to persons.
		NetUtil.getRx(NetUri.paper_getPaperPersonageList, mapOf("literature_id" to literature_id, "page" to pageIndex, "page_size" to pageSize), object: TypeToken<BaseListBean<Personage>>() {}
		).subscribe(object : NetObserver<BaseListBean<Personage>>() {
			override fun onError(code: Int, msg: String?) {
				Logger.e("paper_getPaperPersonageList error, code: $code, message: $msg")
				myToast("code: $code, message: $msg")
				if (showLoading) loadState.value = LOAD_COMPLETE
			}
			
			override fun onNext(data: BaseListBean<Personage>) {
				// 前两条已在详情页展示
				if(page == 1 && data.items!!.size > 2) {
					data.items!!.removeAt(0)
					data.items!!.removeAt(0)
				}
				
				persons.value = ListData(
					true,
					isRefresh = page == 0,
					noMore = data.total <= if(page == 0) 2 else PAGE_COUNT_10 * page,
					listData = data.items!!
				)
				if (showLoading) loadState.value = LOAD_COMPLETE
			}
		})
	}
	
	/**
	 * @param page 如果是打开详情页就是0，非0就是更多跳转页
	 */
	fun getPaperBrandList(id: Int, page: Int = 0, showLoading: Boolean = false) {
		if (showLoading) loadState.value = LOAD_START
		val pageSize = if(page == 0) 2 else PAGE_COUNT_10
		val pageIndex = if(page == 0) 1 else page
		
		// The id parameter is sent as literature_id. Paging and trimming follow newsList, with the
		// result going to company.
		NetUtil.getRx(NetUri.paper_getPaperBrandList, mapOf("literature_id" to id, "page" to pageIndex, "page_size" to pageSize), object: TypeToken<BaseListBean<ItemBrand>>() {}
		).subscribe(object : NetObserver<BaseListBean<ItemBrand>>() {
			override fun onError(code: Int, msg: String?) {
				Logger.e("paper_getPaperBrandList error, code: $code, message: $msg")
				myToast("code: $code, message: $msg")
				if (showLoading) loadState.value = LOAD_COMPLETE
			}
			
			override fun onNext(data: BaseListBean<ItemBrand>) {
				// 前两条已在详情页展示
				if(page == 1 && data.items!!.size > 2) {
					data.items!!.removeAt(0)
					data.items!!.removeAt(0)
				}
				
				company.value = ListData(
					true,
					isRefresh = page == 0,
					noMore = data.total <= if(page == 0) 2 else PAGE_COUNT_10 * page,
					listData = data.items!!
				)
				if (showLoading) loadState.value = LOAD_COMPLETE
			}
		})
	}
	
}
