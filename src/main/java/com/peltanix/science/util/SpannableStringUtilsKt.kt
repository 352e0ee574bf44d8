/*
 * Builds SpannableStringBuilder texts that mix plain text with custom-drawn pieces: reply lines
 * with clickable names and badge labels, text with a rounded tag before or after it, a leading
 * half-size image, and a label drawn inside a circle. Each builder appends all its pieces first
 * while recording offsets, then attaches spans over those offsets. Each ReplacementSpan measures
 * in getSize and keeps its width and height in fields that draw reads later. Every call therefore
 * creates a fresh span instance, and drawing relies on measurement having run first.
 */
@file:JvmName("SpannableStringUtilsKt")

package com.peltanix.science.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan

import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.module.home.bean.Tag
import kotlin.math.min

/**
 * A single space, used both as a gap between pieces and as a character a span can cover.
 */
private const val placeholder = " "

fun getTextWithReply(
    content: String?,
    color: Int,
    reply1: String?,
    isSelf: Boolean = false,
    reply2: String?,
    isSelf2: Boolean = false,
    clickFrom: () -> Unit,
    clickTo: () -> Unit,
    clickContent: () -> Unit
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    if (!reply1.isNullOrEmpty())
        builder.append(reply1)
    // endFrom and startOwnerTo hold the same offset, as do endOwnerTo and endTo, and endOwnerReply
    // and startOwnerReply; the pairs only name the end of one piece and the start of the next.
    val endFrom = builder.length
    val startOwnerTo = builder.length
    if (isSelf) {
        builder.append(placeholder)
        builder.append("作者")
    }
    val endOwnerTo = builder.length
    val endTo = builder.length
    if (!reply2.isNullOrEmpty()) {
        builder.append("回复")
        builder.append(reply2)
    }
    val endOwnerReply = builder.length
    val startOwnerReply = builder.length
    if (isSelf2) {
        builder.append(placeholder)
        builder.append("作者")
        builder.append(placeholder)
    }
    val endContent = builder.length
    builder.append(" : ")
    if (!content.isNullOrEmpty())
        builder.append(content)
    // Spans are set only after the whole text exists. Example: reply1 "A", isSelf true, reply2
    // "B", content "x" gives "A", a space, the two-character label, the two-character reply label,
    // "B", " : ", "x". That yields endFrom 1, endOwnerTo 4, endTo 4, endOwnerReply 7 and
    // endContent 7, and this content span runs from 9 to 11, covering the last space of " : " plus
    // the content.
    builder.setSpan(
        MyClickableSpan(getResColor(R.color.gray_66), clickContent),
        endContent + 2,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    if (endContent - startOwnerReply > 0) {
        // Starts one past the leading space and stops one before the trailing space, so the badge
        // replaces only the two label characters.
        builder.setSpan(getTag(color), startOwnerReply + 1, endContent - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    if (endOwnerReply - endTo > 0) {
        // The +2 skips the two-character reply label, so only the reply2 name is clickable; in the
        // example above this is 6 to 7.
        builder.setSpan(MyClickableSpan(color, clickTo), endTo + 2, endOwnerReply, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (endOwnerTo - startOwnerTo > 0) {
        // The +1 skips the placeholder space; in the example above the badge covers 2 to 4.
        builder.setSpan(getTag(color), startOwnerTo + 1, endOwnerTo, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // Makes the sender name clickable, from the start of the text to endFrom.
    builder.setSpan(MyClickableSpan(color, clickFrom), 0, endFrom, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * Returns a new badge span on each call, filled with color and lettered at 10 × App.scaledDensity.
 */
private fun getTag(color: Int) = object : ReplacementSpan() {

    private var width = 0
    private var height = 0f

    private val radius = 2 * App.density
    private val textSize = 10 * App.scaledDensity
    private val padding = App.density

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        paint.textSize = textSize
        // Width is the label measured at the badge text size plus one radius on each side; draw
        // reuses this width and the font height stored next.
        this.width = (paint.measureText(text, start, end) + 2 * radius).toInt()
        this.height = getRect(paint)
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.color = color
        paint.isAntiAlias = true
        // The rectangle runs from x − padding to x + width − 3·padding, which is 2·padding
        // narrower than the reported width. Vertically it is placed from the line top, starting
        // 4·padding below it, rather than from the baseline.
        canvas.drawRoundRect(
            RectF(
                x - padding,
                top + 4 * padding,
                x + width - padding * 3,
                top + padding * 3 + height
            ),
            radius,
            radius,
            paint
        )
        // The badge size is applied again because draw receives its paint separately from getSize.
        paint.textSize = textSize
        // -1 is 0xFFFFFFFF, opaque white.
        paint.color = -1
        canvas.drawText(text, start, end, x, y - 1.5f * padding, paint)
    }
}

/**
 * Places the tag after the content with one space between them; only the tag characters are
 * replaced by the badge, drawn in the tag's bgColor.
 */
fun getAuthorWithTag(content: CharSequence?, tag: Tag): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    if (!content.isNullOrEmpty())
        builder.append(content)
    builder.append(placeholder)
    val startTag = builder.length
    builder.append(tag.tag)
    builder.setSpan(getTag(tag.bgColor), startTag, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * Returns the full font height (metrics bottom minus top) for whatever text size the paint has
 * just been given.
 */
private fun getRect(paint: Paint): Float {
    val metrics = paint.fontMetrics
    return metrics.bottom - metrics.top
}

/**
 * Places the tag before the content; the span covers 0 to endTag, so the space after the tag stays
 * plain text and acts as the gap.
 */
fun getTextWithTag(content: CharSequence?, tag: Tag): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.append(tag.tag)
    val endTag = builder.length
    builder.append(placeholder)
    if (!content.isNullOrEmpty())
        builder.append(content)
    builder.setSpan(object : ReplacementSpan() {

        private var width = 0
        private var height = 0f

        private val radius = 2 * App.density
        private val textSize = 11 * App.scaledDensity
        private val padding = App.density

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            paint.textSize = textSize
            this.width = (paint.measureText(text, start, end) + 2 * radius).toInt()
            this.height = getRect(paint)
            return width
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            paint.color = tag.bgColor
            paint.isAntiAlias = true
            // The rectangle is anchored to the baseline y: its bottom is one radius below the
            // baseline and its top is height − radius above it, so its height equals the font
            // height.
            canvas.drawRoundRect(
                RectF(
                    x,
                    y - height + radius,
                    x + width - padding * 2,
                    y + radius
                ),
                radius,
                radius,
                paint
            )
            paint.textSize = textSize
            paint.color = tag.textColor
            // The label is shifted right by padding, while the rectangle ends 2·padding short of
            // the measured width.
            canvas.drawText(text, start, end, x + padding, y - 1.5f * padding, paint)
        }
    }, 0, endTag, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * Same as getTextWithTag except that the badge rectangle starts at y − height, which makes it one
 * radius taller.
 */
fun getTextWithTagBig(content: CharSequence?, tag: Tag): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.append(tag.tag)
    val endTag = builder.length
    builder.append(placeholder)
    if (!content.isNullOrEmpty())
        builder.append(content)
    builder.setSpan(object : ReplacementSpan() {
        private var width = 0
        private var height = 0f

        private val radius = 2 * App.density
        private val textSize = 11 * App.scaledDensity
        private val padding = App.density

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            paint.textSize = textSize
            this.width = (paint.measureText(text, start, end) + 2 * radius).toInt()
            this.height = getRect(paint)
            return width
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            paint.color = tag.bgColor
            paint.isAntiAlias = true
            canvas.drawRoundRect(
                RectF(
                    x,
                    y - height,
                    x + width - padding * 2,
                    y + radius
                ),
                radius,
                radius,
                paint
            )
            paint.textSize = textSize
            paint.color = tag.textColor
            canvas.drawText(text, start, end, x + padding, y - 1.5f * padding, paint)
        }
    }, 0, endTag, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * Three leading spaces come before the content; the image span replaces only the first space, and
 * the other two stay as a gap before the content.
 */
fun getTextWithImg(content: CharSequence?, id: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.append(placeholder)
    builder.append(placeholder)
    builder.append(placeholder)
    if (!content.isNullOrEmpty())
        builder.append(content)

    builder.setSpan(object : ImageSpan(App.context, id) {
        override fun getDrawable(): Drawable {
            return super.getDrawable().also {
                // Each time the drawable is fetched, its bounds are reset to half its intrinsic
                // size; getSize and draw both read these bounds.
                it.setBounds(0, 0, it.intrinsicWidth / 2, it.intrinsicHeight / 2)
            }
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val bounds = drawable.bounds
            if (fm != null) {
                // centre the image vertically against the text line
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.bottom - fmPaint.top
                val drHeight = bounds.bottom - bounds.top
                // Rewrites the line metrics so that ascent to descent spans exactly the image
                // height, shifted up by a quarter of the font height. For example, an image height
                // of 40 and a font height of 20 give ascent −25 and descent 15, using integer
                // division.
                val centerY = drHeight / 2 - fontHeight / 4
                fm.ascent = -drHeight / 2 - fontHeight / 4
                fm.top = fm.ascent
                fm.bottom = centerY
                fm.descent = centerY
            }
            // The advance is the image width, since the bounds start at 0.
            return bounds.right
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.save()
            // Moves the origin so the image is centred in the line box; for example, top 0, bottom
            // 50 and image height 40 put it at 5. save and restore undo the translation for the
            // rest of the line.
            canvas.translate(x, ((bottom - top - drawable.bounds.bottom) / 2 + top).toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * Appends content, two spaces, the tag wrapped in single spaces, then two more spaces; the circle
 * span covers only the padded tag, from startTag to length − 2.
 */
fun getTextWithNum(
    content: String,
    tag: String,
    bgColor: Int,
    textColor: Int
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    builder.append(content)
    builder.append(placeholder)
    builder.append(placeholder)
    val startTag = builder.length
    builder.append("$placeholder$tag$placeholder")
    builder.append(placeholder)
    builder.append(placeholder)
    builder.setSpan(object : ReplacementSpan() {
        private var width = 0

        private val textSize = 12 * App.scaledDensity
        private val padding = App.density

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            paint.textSize = textSize
            // Width is the padded tag measured at the circle's text size, with no extra margin
            // added.
            width = paint.measureText(text, start, end).toInt()
            return width
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            paint.color = bgColor
            paint.isAntiAlias = true
            paint.textAlign = Paint.Align.CENTER
            val width = width / 2f + padding
            val height = (bottom - top) / 2f - padding
            val radius = min(width, height)
            val centerX = x + radius + padding
            val centerY = top + (bottom - top) / 2f
            // The circle's right edge is x + 2·radius + padding, which can reach past the reported
            // width (by 3·padding when the width term is the smaller) and over the trailing
            // spaces.
            canvas.drawCircle(centerX, centerY, radius, paint)
			paint.textSize = textSize
            paint.color = textColor
            // With textAlign set to CENTER, the x passed here is the circle's centre, so the label
            // is centred horizontally; its baseline sits padding above the line baseline.
            canvas.drawText(
                text,
                start,
                end,
                x + radius + padding,
                y - padding,
                paint
            )
        }
    }, startTag, builder.length - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}
