/*
 * Builds a fixed-height bottom bar with a tap-to-comment field and three equally weighted
 * PraiseView counters. Tapping the field passes UserManager.checkUserStatus first and then shows a
 * lazily built InputTextDialog, whose send callback comes from onSendClick. setData fills the
 * counters from a BasePraiseBean, while the comment count is stored separately through setComment.
 */
package com.peltanix.science.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App.Companion.border
import com.peltanix.science.App.Companion.density
import com.peltanix.science.App.Companion.px
import com.peltanix.science.App.Companion.screenWidth
import com.peltanix.science.R
import com.peltanix.science.dialog.InputTextDialog
import com.peltanix.science.module.home.bean.BasePraiseBean
import com.peltanix.science.module.home.bean.getPraiseType
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.view.link.PraiseView

@SuppressLint("ViewConstructor")
class BottomInputView : LinearLayout {

    private val collection: PraiseView

    val comment: PraiseView
    private val praise: PraiseView

    private val input: TextView

    private val hintText = "说点什么…"

    private var comment_num = 0

    constructor(context: Context) : this(context, null, -1)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The field is a plain TextView showing the hint, not an editable box; the text itself is
        // typed in the dialog.
        input = TextView(context).apply {
            setPadding(border, 0, 0, 0)
            gravity = Gravity.CENTER_VERTICAL
            setBgColorCorner(this, getResColor(R.color.gray_f5f5f7), 18 * density)
            text = hintText
            textSize = 14f
            setTextColor(getResColor(R.color.gray_99))
            setOnClickListener {
                // Only signed-in users may open the comment dialog
                UserManager.checkUserStatus(context, "发表评论哦", level = 1) {
                    dialog.show()
                }
            }
        }
        comment = PraiseView(context, 2, 2)
        praise = PraiseView(context, 0, 2)
        collection = PraiseView(context, 1, 2)
        setBackgroundColor(Color.WHITE)
        setPadding(border, px(8f), border, 0)
        addView(input, LayoutParams(px(190f), px(36f)))
        // The three counters share one params object, and each takes weight 1 of the width left
        // after the input field.
        val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        addView(comment, params)
        addView(praise, params)
        addView(collection, params)
        // Reading dialog here builds the lazy InputTextDialog during construction, so it shows the
        // same hint as the field.
        dialog.setHint(hintText)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Always spans the full screen width, whatever the parent's specs say.
        setMeasuredDimension(screenWidth, px(56f))
    }

    internal val dialog: InputTextDialog by lazy {
        InputTextDialog(context)
    }

    var onSendClick: ((String) -> Unit)? = null
        set(value) {
            // The callback goes straight to the dialog, so the next send uses it even if the
            // dialog is already open.
            dialog.onTextSend = value
            field = value
        }

    fun setData(bean: BasePraiseBean) {
        val type = getPraiseType(bean.target_type)
        collection.setData(bean.id, type, bean.is_collect, bean.collect_num)
        praise.setData(bean.id, type, bean.is_like, bean.like_num)
        // The comment counter reads the stored comment_num, not a field of bean. Calling
        // setComment before setData keeps the count, and calling it afterwards updates the counter
        // directly.
        comment.setData(bean.id, type, "n", comment_num)
    }

    fun setComment(comment_num: Int) {
        this.comment_num = comment_num
        comment.setCount(comment_num)
    }

}
