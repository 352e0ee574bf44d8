/*
 * Builds a rounded grey search bar as a row of three children: a search icon, a single-line text
 * field that takes the remaining width, and a clear button. The keyboard's search action on
 * non-empty text hides the soft keyboard and passes the text to the doSearch callback. A text
 * watcher shows the clear button only while the field holds text. The clear button gets its click
 * handler only once clearClick is assigned, and the bar's height is fixed at px(36f) whatever the
 * parent asks for.
 */
package com.peltanix.science.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.peltanix.science.App.Companion.density
import com.peltanix.science.App.Companion.px
import com.peltanix.science.R
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCorner

class SearchInputView : LinearLayout {

    private val input by lazy { EditText(context) }

    private val clear by lazy { ImageView(context) }

    constructor(context: Context) : this(context, null, -1)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs, defStyleAttr)

    init {
        input.apply {
            gravity = Gravity.CENTER_VERTICAL
            this.hint = "请输入要搜索的内容"
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            highlightColor = Color.parseColor("#9BA1B1")
            textSize = 14f
            setTextColor(getResColor(R.color.title_33))
            setBackground(null)
            // Returning true consumes the search action even when the field is empty, so an empty
            // search does nothing and no other handler sees the action.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.text.toString().isNotEmpty()) {
                        // 隐藏键盘
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
                        // This invokes the callback property, not the doSearch(str) method, so the
                        // field's text is not rewritten.
                        doSearch?.invoke(v.text.toString())
                    }
                    true
                }else{
                    false
                }

            }

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // The clear button's visibility follows the text on every change: typing "a" shows
                // it, and deleting back to "" hides it again.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s == null || s.isEmpty()) {
                        clear.visibility = GONE
                    }else {
                        clear.visibility = VISIBLE
                    }
                }

            })
        }

        clear.apply {
            // Starts hidden because the field starts empty, and the watcher only reacts to later
            // changes.
            visibility = View.GONE
            setImageResource(R.mipmap.close_bg_gray)
            setPadding(px(10f), px(10f), px(10f), px(10f))
        }
        gravity = Gravity.CENTER_VERTICAL
        setBgColorCorner(this,getResColor(R.color.gray_f5f5f7), 18 * density)

        val searchIcon = ImageView(context)
        searchIcon.setImageResource(R.mipmap.icon_search)
        searchIcon.setPadding(px(10f), px(10f), px(10f), px(10f))
        addView(searchIcon,LayoutParams(px(36f),px(36f)))
        // Width 0 with weight 1 gives the field all the width left after the two px(36f) boxes on
        // either side.
        addView(input,LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1f))

        addView(clear,LayoutParams(px(36f),px(36f)))
    }

    var doSearch:((String)->Unit)? = null

    fun setHint(hint:String) {
        input.hint = hint
    }

    /**
     * The callback runs first, then setText fills the field, which also updates the clear button
     * through the watcher; setText does not trigger the editor action, so the search does not fire
     * twice.
     */
    fun doSearch(str:String){
        doSearch?.invoke(str)
        input.setText(str)
    }

    /**
     * Only fills the field; unlike doSearch(str), no callback is invoked.
     */
    fun setSearch(text: String?) {
        input.setText(text)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Children are measured against the parent's specs first, then the bar's own height is
        // overridden to px(36f).
        setMeasuredDimension(measuredWidth, px(36f))
    }


    /**
     * Until this is assigned, the clear button has no click listener and tapping it does nothing.
     * Assigning null still installs a handler that empties the field.
     */
    var clearClick: (() -> Unit)? = null
        set(value) {
            clear?.apply {
                setOnClickListener {
                    // The callback runs before the field is emptied; emptying it hides the clear
                    // button through the text watcher.
                    value?.invoke()
                    input.setText("")

                }
            }
            field = value
        }
}
