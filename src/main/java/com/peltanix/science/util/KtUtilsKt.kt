/*
 * Top-level helpers used across the app: toasts and resource lookups through App.context, rounded
 * background drawables, typed activity launches, system bar styling, data-binding adapters, and
 * small number, string and asset parsers. Each navigation helper builds an Intent for a detail
 * screen and puts the id under INTENT_ID; content screens also get their target type under
 * INTENT_DATA and, where offered, a scroll value under INTENT_DATA1. Fragment overloads start the
 * screen for a result with request code 100, as do the person, group and dynamic Context overloads
 * when handed an Activity; the rest start it without a result. toDynamicClick sits on top of these
 * and picks the screen from a feed item's target type. Helpers that read App.context need it set
 * before they run.
 */
package com.peltanix.science.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.module.article.ArticleActivity
import com.peltanix.science.module.article.CompanyDetailActivity
import com.peltanix.science.module.article.DynamicDetailActivity
import com.peltanix.science.module.article.PaperDetailActivity
import com.peltanix.science.module.article.RecruitDetailActivity
import com.peltanix.science.module.article.VideoDetailActivity
import com.peltanix.science.module.community.GroupDetailActivity
import com.peltanix.science.module.community.PersonCollectionDetailActivity
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.target_type_article
import com.peltanix.science.module.home.bean.target_type_dynamic
import com.peltanix.science.module.home.bean.target_type_paper
import com.peltanix.science.module.home.bean.target_type_recruit
import com.peltanix.science.module.home.bean.target_type_video
import com.peltanix.science.module.mine.PersonDetailActivity
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.bean.ItemPaper
import com.fenvenix.http.IS_DEBUG
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID
import com.fenvenix.http.Logger

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * Shows at most one decimal digit and drops a trailing zero, for example 1.0 gives "1" and 1.25
 * gives "1.2" under the default half-even rounding; getFormatNumW is its user here.
 */
val df2 = DecimalFormat("#.#")

fun myToast(str: String) {
    // In non-debug builds any message beginning with "code: 20005" is dropped silently, while
    // debug builds show every message.
    if (!IS_DEBUG) {
        if (str.startsWith("code: 20005")) {
            return
        }
    }
    // Uses the application context, so the toast can be raised from code that holds no Activity.
    myToast(App.context, str)
}

fun myToast(context: Context, str: String) {
    Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
}

fun getResColor(colorId: Int): Int {
    return ContextCompat.getColor(App.context, colorId)
}

fun getResDrawable(drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(App.context, drawableId)
}


/**
 * Replaces whatever background the view had with a new solid, rounded GradientDrawable, so padding
 * or state drawables from the old background are not kept.
 */
fun View.setBgColorCorner(color: Int = Color.WHITE, cornerRadius: Float = App.radius) {
    background = GradientDrawable().apply {
        setColor(color)
        setCornerRadius(cornerRadius)
    }
}

fun View.setBgColorCornerStroke(
    color: Int = Color.WHITE,
    strokeColor: Int = Color.WHITE,
    strokeWidth: Float = 1F,
    cornerRadius: Float = App.radius
) {
    background = GradientDrawable().apply {
        setColor(color)
        setCornerRadius(cornerRadius)
        // The float width is rounded to whole pixels by adding 0.5 and truncating, so 1.4 gives 1
        // and 1.6 gives 2.
        setStroke((strokeWidth + 0.5f).toInt(), strokeColor)
    }
}

/**
 * The reified type parameter lets each overload name the target screen as T::class.java at the
 * call site with no Class argument.
 */
inline fun <reified T : Activity> Activity.toActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Activity.toActivity(code: Int) {
    startActivityForResult(Intent(this, T::class.java), code)
}

/**
 * Because key comes first with a default, a caller giving only the value must pass it by name, as
 * value = "x"; a lone positional String would fill key instead.
 */
inline fun <reified T : Activity> Activity.toActivity(key: String = INTENT_ID, value: String) {
    startActivity(Intent(this, T::class.java).putExtra(key, value))
}

inline fun <reified T : Activity> Activity.toActivity(key: String = INTENT_ID, value: Int) {
    startActivity(Intent(this, T::class.java).putExtra(key, value))
}

/**
 * value2 may be null, in which case a null String extra is stored under key2.
 */
inline fun <reified T : Activity> Activity.toActivity(
    key: String = INTENT_ID, value: String,
    key2: String = INTENT_DATA, value2: String? = null
) {
    startActivity(
        Intent(this, T::class.java)
            .putExtra(key, value)
            .putExtra(key2, value2)
    )
}

inline fun <reified T : Activity> Activity.toActivity(
    key: String = INTENT_ID, value: Int,
    key2: String = INTENT_DATA, value2: Int
) {
    startActivity(
        Intent(this, T::class.java)
            .putExtra(key, value)
            .putExtra(key2, value2)
    )
}

inline fun <reified T : Activity> Activity.toActivity(code: Int, key: String = INTENT_ID, value: String) {
    startActivityForResult(Intent(this, T::class.java).putExtra(key, value), code)
}

inline fun <reified T : Activity> Activity.toActivity(code: Int, key: String = INTENT_ID, value: Int) {
    startActivityForResult(Intent(this, T::class.java).putExtra(key, value), code)
}


/**
 * personage_id wins when it is above zero, otherwise id is used; a null personage still opens the
 * screen with id 0. Example: personage_id 0 and id 7 opens person 7.
 */
fun toPersonDetail(context: Context, personage: Personage?) {
    if ((personage?.personage_id ?: 0) > 0) {
        toPersonDetail(context, personage?.personage_id ?: 0)
    } else {
        toPersonDetail(context, personage?.id ?: 0)
    }
}

/**
 * The result goes to this Fragment's onActivityResult with request code 100, not to its host
 * Activity.
 */
fun toRecruitDetail(context: Fragment, id: Int) {
    context.startActivityForResult(
        Intent(context.requireActivity(), RecruitDetailActivity::class.java)
            .putExtra(INTENT_ID, id)
        , 100
    )
}

/**
 * Always a plain start, even when the context is an Activity, so no result comes back through this
 * overload.
 */
fun toRecruitDetail(context: Context, id: Int) {
    context.startActivity(
        Intent(context, RecruitDetailActivity::class.java)
            .putExtra(INTENT_ID, id)
    )
}

fun toPersonDetail(context: Context, personage_id: Int) {
    // Only an Activity can start for a result, so any other Context falls back to a plain start
    // and no result is returned.
    if (context is Activity) {
        context.startActivityForResult(
            Intent(context, PersonDetailActivity::class.java)
                .putExtra(INTENT_ID, personage_id)
            , 100
        )
    } else {
        context.startActivity(
            Intent(context, PersonDetailActivity::class.java)
                .putExtra(INTENT_ID, personage_id)
        )
    }
}

fun toCompanyDetail(context: Context, id: Int) {
    context.startActivity(
        Intent(context, CompanyDetailActivity::class.java)
            .putExtra(INTENT_ID, id)
    )
}

/**
 * Ids are tried in the order company_id, brand_id, id; the first above zero is sent, and if none
 * are, id is sent anyway. A null brand opens nothing.
 */
fun toCompanyDetail(context: Context, brand: ItemBrand?) {
    brand?.let {
        if (it.company_id > 0) {
            context.startActivity(
                Intent(context, CompanyDetailActivity::class.java)
                    .putExtra(INTENT_ID, it.company_id)
            )
        } else if (it.brand_id > 0) {
            context.startActivity(
                Intent(context, CompanyDetailActivity::class.java)
                    .putExtra(INTENT_ID, it.brand_id)
            )
        } else {
            context.startActivity(
                Intent(context, CompanyDetailActivity::class.java)
                    .putExtra(INTENT_ID, it.id)
            )
        }
    }
}

/**
 * scroll is passed through under INTENT_DATA1 with 0 as its default.
 */
fun toPaperDetail(context: Context, id: Int, scroll: Int = 0) {
    context.startActivity(
        Intent(context, PaperDetailActivity::class.java)
            .putExtra(INTENT_ID, id)
            .putExtra(INTENT_DATA, target_type_paper)
            .putExtra(INTENT_DATA1, scroll)
    )
}

/**
 * Unlike the Context overload this one sends no scroll extra.
 */
fun toPaperDetail(context: Fragment, id: Int) {
    context.startActivityForResult(
        Intent(context.requireActivity(), PaperDetailActivity::class.java)
            .putExtra(INTENT_ID, id)
            .putExtra(INTENT_DATA, target_type_paper)
        , 100
    )
}

/**
 * literature_id is preferred over id; when neither is above zero, or the bean is null, no screen
 * opens.
 */
fun toPaperDetail(context: Context, bean: ItemPaper?) {
    bean?.let {
        if (it.literature_id > 0) {
            toPaperDetail(context, it.literature_id)
        } else if (it.id > 0) {
            toPaperDetail(context, it.id)
        }
    }
}

fun toArticleDetail(context: Context, id: Int, scroll: Int = 0) {
    context.startActivity(
        Intent(context, ArticleActivity::class.java)
            .putExtra(INTENT_ID, id)
            .putExtra(INTENT_DATA, target_type_article)
            .putExtra(INTENT_DATA1, scroll)
    )
}

fun toArticleDetail(context: Fragment, id: Int) {
    context.startActivityForResult(
        Intent(context.requireActivity(), ArticleActivity::class.java)
            .putExtra(INTENT_ID, id)
            .putExtra(INTENT_DATA, target_type_article)
        , 100
    )
}

fun toVideoDetail(context: Context, id: Int, scroll: Int = 0) {
    context.startActivity(
        Intent(context, VideoDetailActivity::class.java)
            .putExtra(INTENT_ID, id)
            .putExtra(INTENT_DATA, target_type_video)
            .putExtra(INTENT_DATA1, scroll)
    )
}

fun toVideoDetail(context: Fragment, id: Int) {
    context.startActivityForResult(
        Intent(context.requireActivity(), VideoDetailActivity::class.java)
            .putExtra(INTENT_ID, id)
            .putExtra(INTENT_DATA, target_type_video)
        , 100
    )
}

fun toGroupDetail(context: Context, id: Int) {
    if (context is Activity) {
        context.startActivityForResult(
            Intent(context, GroupDetailActivity::class.java)
                .putExtra(INTENT_ID, id)
            , 100
        )
    } else {
        context.startActivity(
            Intent(context, GroupDetailActivity::class.java)
                .putExtra(INTENT_ID, id)
        )
    }
}

/**
 * community_id is preferred over id; when neither is above zero, or community is null, nothing
 * opens. Unlike the Int overload this always does a plain start.
 */
fun toGroupDetail(context: Context, community: Community?) {
    community?.let {
        if (it.community_id > 0) {
            context.startActivity(
                Intent(context, GroupDetailActivity::class.java)
                    .putExtra(INTENT_ID, it.community_id)
            )
        } else if (it.id > 0) {
            context.startActivity(
                Intent(context, GroupDetailActivity::class.java)
                    .putExtra(INTENT_ID, it.id)
            )
        }
    }
}

fun toPersonCollectionDetail(context: Context, id: Int) {
    context.startActivity(
        Intent(
            context,
            PersonCollectionDetailActivity::class.java
        )
            .putExtra(INTENT_ID, id)
    )
}


/**
 * Also carries the caller's target_type under INTENT_DATA, so one screen can serve several kinds
 * of target.
 */
fun toDynamicDetail(context: Context, target_id: Int, target_type: Int, scroll: Int = 0) {
    if (context is Activity) {
        context.startActivityForResult(
            Intent(context, DynamicDetailActivity::class.java)
                .putExtra(INTENT_ID, target_id)
                .putExtra(INTENT_DATA1, scroll)
                .putExtra(INTENT_DATA, target_type)
            , 100
        )
    } else {
        context.startActivity(
            Intent(context, DynamicDetailActivity::class.java)
                .putExtra(INTENT_ID, target_id)
                .putExtra(INTENT_DATA1, scroll)
                .putExtra(INTENT_DATA, target_type)
        )
    }
}

/**
 * Opens the screen matching the item's target type with target_id; recruit ignores scroll. Any
 * other type opens the dynamic screen for the item's own id as a dynamic. Example:
 * target_type_video with target_id 12 opens video 12.
 */
fun toDynamicClick(context: Context, base: DynamicBean, scroll: Int = 0) {
    when (base.target_type) {
        target_type_article -> {
            toArticleDetail(context, base.target_id, scroll)
        }
        target_type_paper -> {
            toPaperDetail(context, base.target_id, scroll)
        }
        target_type_dynamic -> {
            toDynamicDetail(context, base.target_id, base.target_type, scroll)
        }
        target_type_video -> {
            toVideoDetail(context, base.target_id, scroll)
        }
        target_type_recruit -> {
            toRecruitDetail(context, base.target_id)
        }
        else -> toDynamicDetail(context, base.id, target_type_dynamic, scroll)
    }
}

fun toDynamicDetail(context: Fragment, target_id: Int, target_type: Int) {
    context.startActivityForResult(
        Intent(context.requireActivity(), DynamicDetailActivity::class.java)
            .putExtra(INTENT_ID, target_id)
            .putExtra(INTENT_DATA, target_type)
        , 100
    )
}

/**
 * Fragment twin of the Context dispatcher above: same mapping and fallback, but no scroll, and
 * each screen reports back to the Fragment with request code 100.
 */
fun toDynamicClick(context: Fragment, base: DynamicBean) {
    when (base.target_type) {
        target_type_article -> {
            toArticleDetail(context, base.target_id)
        }
        target_type_paper -> {
            toPaperDetail(context, base.target_id)
        }
        target_type_dynamic -> {
            toDynamicDetail(context, base.target_id, base.target_type)
        }
        target_type_video -> {
            toVideoDetail(context, base.target_id)
        }
        target_type_recruit -> {
            toRecruitDetail(context, base.target_id)
        }
        else -> toDynamicDetail(context, base.id, target_type_dynamic)
    }
}


fun Activity.setStatusTextColor(isDarkColor: Boolean) { //设置状态栏文字颜色 true-黑色字体，false-白色字体
    // OR sets the light-status-bar bit and AND with its inverse clears only that bit, so the other
    // system UI flags on the decor view are kept.
    window?.decorView?.let {
        it.systemUiVisibility =
            if (isDarkColor) it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

/**
 * Same bit handling as setStatusTextColor, applied to the navigation bar flag; true sets it, false
 * clears it.
 */
fun Activity.setNavigationColor(isDarkColor: Boolean) {
    window?.decorView?.let {
        it.systemUiVisibility =
            if (isDarkColor) it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else it.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }
}

/**
 * The window paints bar colours only while it draws system bar backgrounds, so that flag is added
 * before the colour is set.
 */
fun Activity.setNavigationBgColor(color: Int) {
    window?.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        navigationBarColor = color
    }

}

/**
 * Requests the hide-navigation and immersive flags on the decor view together.
 */
fun Activity.hideNavigationBar() {
    window?.let {
        val decorView = it.decorView
        val option: Int =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        decorView.systemUiVisibility = decorView.visibility or option
    }
}

/**
 * Lays content out under the status bar and sets the status bar colour to 0, which is fully
 * transparent, so the content shows through it.
 */
fun Activity.setFullScreen() {
    window?.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        decorView.systemUiVisibility = decorView.visibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = 0
    }
}

/**
 * A translucent status flag would override the colour, so it is cleared and background drawing is
 * enabled before statusBarColor is set.
 */
fun Activity.setStatusColor(color: Int) {
    window?.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
    }
}


/**
 * Bound from layouts as imageUrl and placeHolder; requireAll = false lets either attribute be set
 * alone, leaving the other null.
 */
@BindingAdapter(value = ["imageUrl", "placeHolder"], requireAll = false)
fun loadUrl(view: ImageView, url: String?, placeholder: Int?) {
    // TextUtils.isEmpty treats null and "" alike, and both load the default drawable as image and
    // placeholder; a missing placeholder id also falls back to that drawable.
    if (TextUtils.isEmpty(url)) {
        Glide.with(view).load(R.drawable.ic_default)
            .placeholder(getDrawable(R.drawable.ic_default))
            .into(view)
    } else {
        Glide.with(view).load(url)
            .placeholder(getDrawable(placeholder ?: R.drawable.ic_default))
            .into(view)
    }
}

/**
 * Maps false to GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
 */
@BindingAdapter("visibility")
fun visibility(view: View, type: Boolean) {
    if (type) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

fun getDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(App.context, id)
}


/**
 * Uses the field's window token, and the flags value 0 hides the keyboard with no extra
 * conditions.
 */
fun hideInputMethod(et: EditText) {
    val imm: InputMethodManager =
        App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(et.windowToken, 0)
}

//0.000解析异常
fun getEndYear(end_year: Any?): String {
    // This default is returned when the value is null or cannot be parsed as a number.
    var end = "至今"
    end_year?.let {
        try {
            // Parsing through Float accepts decimal text, and toInt truncates: "2017.000" becomes
            // 2017.0, then 2017, then "2017". Text such as "abc" throws, is logged, and the
            // default is kept.
            end = it.toString().toFloat().toInt().toString()
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }
    return end
}
//2017.000解析异常
fun getYear(end_year: Any?): String {
    // Same parsing as getEndYear, but an empty string is returned when the value is null or not
    // numeric.
    var end = ""
    end_year?.let {
        try {
            end = it.toString().toFloat().toInt().toString()
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }
    return end
}
fun getFormatNumW(num : Int) : String{
    // Values above 9999 are shown in units of 10000 with the "万" suffix: 12345 gives 1.2345,
    // formatted "1.2万", and 100000 gives "10万". Zero, negatives and numbers up to 9999 stay as
    // plain digits.
    return if (num > 9999){
        df2.format(num /10000f).toString() + "万"
    }else{
        num.toString()
    }
}
//返回两个字段拼接
fun getStr(str1: String?, str2 : String?) : String{
    // Null or empty parts are skipped, so (null, "b") gives "b" and two nulls give "".
    val sb = StringBuilder()
    if (!str1.isNullOrEmpty()) sb.append(str1)
    if (!str2.isNullOrEmpty()) sb.append(str2)
    return sb.toString()
}
//返回第一个不为空的字段
fun getStrFirst(str1: String?, str2 : String?) : String{
    if (!str1.isNullOrEmpty()) return str1
    if (!str2.isNullOrEmpty()) return str2
    // Reached only when both inputs are null or empty.
    return ""
}

fun getMediaType() : MediaType{
    // JSON content type for OkHttp request bodies; the text is fixed, so parsing it cannot fail at
    // run time.
    return  "application/json; charset=utf-8".toMediaType()
}


fun getFromAssets(context: Context, fileName: String): String {
    return try {
        val inputReader: Reader = InputStreamReader(context.resources.assets.open(fileName))
        val bufReader: BufferedReader = BufferedReader(inputReader)
        val sb: StringBuffer = StringBuffer()
        // readLine strips line endings, so the lines are joined with no separator and a multi-line
        // file comes back as one line.
        var line = bufReader.readLine()
        while (line != null) {
            sb.append(line)
            line = bufReader.readLine()
        }
        sb.toString()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        ""
    }
}

fun getImagesFromContent(content: String): java.util.ArrayList<String> {
    val imgSrcList: java.util.ArrayList<String> = java.util.ArrayList()
    // "[^>]*?" keeps each match inside one tag, so several img tags on one line are found one
    // by one. Matching ignores case, so "<IMG" is found too.
    val p: Pattern =
        Pattern.compile("<img[^>]*?src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE)
    val m: Matcher = p.matcher(content)
    var matchImg: String
    while (m.find()) {
        matchImg = m.group() // 获取匹配<img></img>标签的html字段
        // 获取匹配<img></img>标签内src的内容
        val m2: Matcher = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(matchImg)
        if (m2.find()) {
            val imgSrc: String? = m2.group(1)
            // Tags whose src is empty, as in src="", add nothing to the list.
            if (!imgSrc.isNullOrEmpty()) imgSrcList.add(imgSrc)
        }
    }
    return imgSrcList
}

fun getSemibold(): Typeface {
    // Each call reads the font asset again and returns a new Typeface; nothing is cached. The file
    // must exist under assets/font.
    return Typeface.createFromAsset(App.context.assets, "font/SanFranciscoText-Semibold.otf")
}

fun getMedium(): Typeface {
    return Typeface.createFromAsset(App.context.assets, "font/SanFranciscoText-Medium.otf")
}

fun getRegular(): Typeface {
    return Typeface.createFromAsset(App.context.assets, "font/SanFranciscoText-Regular.otf")
}


fun getNoZeroWidthSpace(str: String?): String{
    // Null and empty input return "" without encoding.
    return if (str.isNullOrEmpty()) {
        ""
    } else {
        // The text is percent-encoded so the target character appears as the byte sequence
        // %E2%80%8E; removing every copy of that sequence and decoding gives back the text without
        // that one character.
        var str2 = URLEncoder.encode(str, "UTF-8")
        str2 = str2.replace("%E2%80%8E", "")
        str2 = URLDecoder.decode(str2, "UTF-8")
        str2
    }
}
