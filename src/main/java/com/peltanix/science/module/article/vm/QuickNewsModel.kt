/*
 * Loads pages of quick news and publishes them through news, after giving each item readable day
 * and time strings. newsList's observer fills those strings with formatDay and formatHour, then
 * wraps the items with refresh and no-more flags. On error it still posts a failed ListData. The
 * date helpers treat a publish_time below 10^12 as seconds and scale it to milliseconds; larger
 * values are used as milliseconds.
 */
package com.peltanix.science.module.article.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.base.BaseModel
import com.peltanix.science.http.ListData
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.module.article.bean.QuickBean
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.PAGE_COUNT_10
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class QuickNewsModel : BaseModel() {

    var news = MutableLiveData<ListData<QuickBean>>()

    /**
     * showLoading is not read here; it only comes back as the count of the posted ListData.
     */
    fun newsList(page: Int = 1, showLoading: Int = 0) {
        NetUtil.getRx(
            NetUri.news_newsList,
            mapOf(
                "page" to page,
                "news_type" to 1,
                "is_top" to "no",
                "page_size" to PAGE_COUNT_10
            ),
            object : TypeToken<BaseListBean<QuickBean>>() {}
        ).subscribe(object : NetObserver<BaseListBean<QuickBean>>() {
            override fun onError(code: Int, msg: String?) {
                Logger.e("news_newsList error, code: $code, message: $msg")
                myToast("code: $code, message: $msg")
                news.value =
                    ListData(false, isRefresh = page == 1, count = showLoading)
            }

            override fun onNext(data: BaseListBean<QuickBean>) {
                data.items!!.forEach {
                    it.day = formatDay(it.publish_time)
                    it.time = formatHour(it.publish_time)
                }
                // noMore compares the server total with all items asked for so far. With a page
                // size of 10 and a total of 25, page 2 gives 25 <= 20, which is false, and page 3
                // gives 25 <= 30, which is true.
                news.value =
                    ListData(
                        true,
                        isRefresh = page == 1,
                        noMore = data.total <= PAGE_COUNT_10 * page,
                        count = showLoading,
                        listData = data.items!!
                    )
            }
        })
    }


    val HH_MM = "HH:mm"
    val YYYY_MM_DD = "yyyy年MM月dd日"
    fun formatHour(date: Long): String {
        try {
            val sdf = SimpleDateFormat(HH_MM)
            return sdf.format(Date(if (date < 1000000000000) date * 1000 else date))
        } catch (e: Exception) {
            return ""
        }

    }

    fun formatDay(time: Long): String {
        try {
            var date = time
            if (date < 1000000000000) {
                date = time * 1000
            }
            val zeroTime = getZeroTime()
            // Anything after local midnight, future times included, counts as today.
            if (date > zeroTime) {
                return "今天"
            }
            // An item from 23:00 the previous day plus 24 hours passes midnight, so it counts as
            // yesterday. Older items get the full date, two spaces and the weekday.
            if (date + 24 * 60 * 60 * 1000 > zeroTime) {
                return "昨天"
            }
            return SimpleDateFormat(YYYY_MM_DD).format(Date(date)) + "  " + getWeekOfDate(date)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 获取当天零点的时间戳
     */
    fun getZeroTime(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    val weekDays = arrayOf(
        "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"
    )

    fun getWeekOfDate(datetime: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = datetime
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // directly.
        var w = cal[Calendar.DAY_OF_WEEK] - 1
        if (w < 0) {
            w = 0
        }
        return weekDays[w]
    }
}
