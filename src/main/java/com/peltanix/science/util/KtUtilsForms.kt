/*
 * Each declaration here is a one-line forwarder with no state of its own, so behaviour lives
 * entirely in the helper it calls. The typeface and media-type properties run their getter on
 * every read rather than storing a value. Defaults such as spanCount 2, scroll 0, height 1f and
 * space 0 are filled in here before the call is forwarded.
 */
package com.peltanix.science.util

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.Tag
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.bean.ItemPaper
import okhttp3.MediaType

/*
 * The helpers of KtUtilsKt, RecyclerViewUtilsKt, ViewUitlsKt and SpannableStringUtilsKt in the other
 * form their callers use: an extension where the helper takes the object as its first argument, the
 * object as first argument where the helper is an extension, a property where it is a getter.
 * Each one calls the helper it stands for.
 */

val regular: Typeface get() = getRegular()
val medium: Typeface get() = getMedium()
val semibold: Typeface get() = getSemibold()
val mediaType: MediaType get() = getMediaType()

/**
 * This renames the getter on the JVM. Under its default name it would have the same Java signature
 * as the getNoZeroWidthSpace extension below, since both are static methods in this file's class
 * that take a String and return a String.
 */
@get:JvmName("noZeroWidthSpaceOf")
val String?.noZeroWidthSpace: String get() = getNoZeroWidthSpace(this)

fun String?.getNoZeroWidthSpace(): String = getNoZeroWidthSpace(this)

fun String.myToast() = myToast(this)

/**
 * The call is package-qualified so that it reaches the top-level myToast(String). Unqualified, it
 * would resolve through the implicit Context receiver to this same extension and recurse.
 */
fun Context.myToast(str: String) = com.peltanix.science.util.myToast(str)

fun Int.getResColor(): Int = getResColor(this)

fun Int.getFormatNumW(): String = getFormatNumW(this)

fun Any?.getEndYear(): String = getEndYear(this)

fun String.getImagesFromContent(): ArrayList<String> = getImagesFromContent(this)

fun EditText.hideInputMethod() = hideInputMethod(this)

fun CharSequence?.getTextWithTag(tag: Tag) = getTextWithTag(this, tag)

fun CharSequence?.getTextWithImg(id: Int) = getTextWithImg(this, id)

fun Context.getLinearManager() = getLinearManager(this)

/**
 * If the caller leaves spanCount out, it defaults to 2, the same as in gridManager below.
 */
fun Context.getGridLayoutManager(spanCount: Int = 2) = getGridLayoutManager(this, spanCount)

fun Context.createAddExperienceBtn(text: String, listener: View.OnClickListener): TextView =
    createAddExperienceBtn(this, text, listener)

fun Context.toPersonDetail(personage: Personage?) = toPersonDetail(this, personage)

fun Context.toPersonDetail(personage_id: Int) = toPersonDetail(this, personage_id)

fun Context.toRecruitDetail(id: Int) = toRecruitDetail(this, id)

fun Context.toCompanyDetail(id: Int) = toCompanyDetail(this, id)

fun Context.toCompanyDetail(brand: ItemBrand?) = toCompanyDetail(this, brand)

/**
 * scroll defaults to 0 here and in the other detail forwarders that take it.
 */
fun Context.toPaperDetail(id: Int, scroll: Int = 0) = toPaperDetail(this, id, scroll)

fun Context.toPaperDetail(bean: ItemPaper?) = toPaperDetail(this, bean)

fun Context.toArticleDetail(id: Int, scroll: Int = 0) = toArticleDetail(this, id, scroll)

fun Context.toVideoDetail(id: Int, scroll: Int = 0) = toVideoDetail(this, id, scroll)

fun Context.toGroupDetail(id: Int) = toGroupDetail(this, id)

fun Context.toPersonCollectionDetail(id: Int) = toPersonCollectionDetail(this, id)

fun Context.toDynamicClick(base: DynamicBean, scroll: Int = 0) = toDynamicClick(this, base, scroll)

fun linearManager(recyclerView: RecyclerView) = recyclerView.linearManager()

fun gridManager(recyclerView: RecyclerView, spanCount: Int = 2) = recyclerView.gridManager(spanCount)

/**
 * height is a Float and space an Int, and the defaults 1f and 0 are passed on explicitly.
 */
fun divider(recyclerView: RecyclerView, color: Int, height: Float = 1f, space: Int = 0) =
    recyclerView.divider(color, height, space)

fun setBgColorCorner(view: View, color: Int, cornerRadius: Float) = view.setBgColorCorner(color, cornerRadius)

fun setBgColorCornerStroke(view: View, color: Int, strokeColor: Int, strokeWidth: Float, cornerRadius: Float) =
    view.setBgColorCornerStroke(color, strokeColor, strokeWidth, cornerRadius)

fun setStatusTextColor(activity: Activity, isDarkColor: Boolean) = activity.setStatusTextColor(isDarkColor)

fun setStatusColor(activity: Activity, color: Int) = activity.setStatusColor(color)

fun setFullScreen(activity: Activity) = activity.setFullScreen()
