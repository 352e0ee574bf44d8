/*
 * Shows a collapsible list of the related personages of a DynamicBean, with one row per person
 * above an inflated summary bar. The summary bar holds up to three circular avatars and a "+N"
 * count. setData rebuilds the rows, reusing cached ViewBean rows by index, fills the bar, then
 * applies the bean's stored isOpen flag. The private setVisibility(Boolean) switches the rows and
 * the start/more1 controls together and writes the state back onto the bean, so binding the same
 * bean again restores whether it was expanded.
 */
package com.peltanix.science.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.toPersonDetail

class DynamicRelatedPersonView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    private val view: View
    private var start: View?=null
    private var avatar1:ImageView?=null
    private var avatar2:ImageView?=null
    private var avatar3:ImageView?=null
    private var more:ImageView?=null
    private var more1:ImageView?=null
    private var num:TextView?=null
    private var desc: TextView?=null
    /**
     * Row holders cached by position; the list grows but never shrinks, so rows built for a longer
     * earlier list stay cached and are reused.
     */
    private val views = ArrayList<ViewBean>()
    /**
     * The last bound bean, read by setVisibility and updated with its isOpen flag.
     */
    private var items: DynamicBean? = null

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)
    constructor(context: Context) : this(context, null, -1)
    init {
        orientation = VERTICAL
        // Inflated without a parent, so the bar is not attached here; setData adds it after the
        // rows on every bind.
        view = inflate(context, R.layout.item_dynamic_related_person, null).apply {
            start = findViewById(R.id.start)
            avatar1 = findViewById(R.id.avatar1)
            avatar2 = findViewById(R.id.avatar2)
            avatar3 = findViewById(R.id.avatar3)
            more = findViewById(R.id.more)
            more1 = findViewById(R.id.more1)
            num = findViewById(R.id.num)
            desc = findViewById(R.id.desc)
        }
        // more1 is the collapse control that is shown while the list is open; it is rotated once
        // here and never reset.
        more1?.rotation = -90f
        start?.setOnClickListener {
            setVisibility(true)
        }
        more1?.setOnClickListener {
            setVisibility(false)
        }
        // clickable, but without an action
        desc?.setOnClickListener {
        }
    }

    /**
     * This Boolean overload sits beside View.setVisibility(Int); only calls that pass a Boolean
     * reach it.
     */
    private fun setVisibility(isOpen:Boolean){
        if (isOpen) {
            start?.visibility = View.INVISIBLE
            more1?.visibility = View.VISIBLE
        } else {
            start?.visibility = View.VISIBLE
            more1?.visibility = View.GONE
        }
        items?.related_personage?.let {
            // Toggles rows only when the cache covers every person. After setData this holds,
            // because getItem adds one holder per index; for example, 5 persons toggle rows 0 to
            // 4.
            if (it.isNotEmpty()&& views.size >=(items?.related_personage)!!.size) {
                items?.related_personage?.let {
                    for (index in it.indices) {
                        views[index].item?.visibility= if (isOpen) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        // Stored on the bean so the final setVisibility call in setData can restore it.
        items?.isOpen = isOpen
    }

    fun setData(items: DynamicBean) {
        if (items.related_personage.isNullOrEmpty()) {
            // The Int argument resolves to View.setVisibility and hides this whole layout, not the
            // private Boolean overload.
            setVisibility(View.GONE)
            return
        }
        setVisibility(View.VISIBLE)
        // Detaches the old rows and the bar before re-adding them; the bar must be removed first
        // because a view can have only one parent.
        removeAllViews()
        this@DynamicRelatedPersonView.items = items
        items.related_personage?.forEachIndexed { index, it ->
            addView(getItem(it, index))
        }
        addView(view)
        desc?.text=""

        // More than three persons: for example, with 5, avatars show persons 0 to 2 and num reads
        // "+2".
        if (items.related_personage!!.size>3) {
            Glide.with(this).load(items.related_personage!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1!!)
            Glide.with(this).load(items.related_personage!![1].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar2!!)
            Glide.with(this).load(items.related_personage!![2].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar3!!)
            num?.text= "+${items.related_personage!!.size - 3}"
            num?.visibility= View.VISIBLE
            more?.visibility= View.VISIBLE
            avatar1?.visibility= View.VISIBLE
            avatar2?.visibility= View.VISIBLE
            avatar3?.visibility= View.VISIBLE
        }else{
            num?.visibility= View.GONE
            more?.visibility= View.GONE
            // Size is 1, 2 or 3 here, because an empty or null list returned early; 1 falls to the
            // else branch.
            when(items.related_personage!!.size){
                3->{
                    Glide.with(this).load(items.related_personage!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1!!)
                    Glide.with(this).load(items.related_personage!![1].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar2!!)
                    Glide.with(this).load(items.related_personage!![2].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar3!!)
                    avatar1?.visibility= View.VISIBLE
                    avatar2?.visibility= View.VISIBLE
                    avatar3?.visibility= View.VISIBLE
                }
                2->{
                    Glide.with(this).load(items.related_personage!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1!!)
                    Glide.with(this).load(items.related_personage!![1].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar2!!)
                    avatar1?.visibility= View.VISIBLE
                    avatar2?.visibility= View.VISIBLE
                    avatar3?.visibility= View.GONE
                }
                else->{
                    Glide.with(this).load(items.related_personage!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1!!)
                    avatar1?.visibility= View.VISIBLE
                    avatar2?.visibility= View.GONE
                    avatar3?.visibility= View.GONE
                }
            }
        }
        // Reapplies the saved expanded state to the newly added rows.
        setVisibility(items.isOpen)
    }

    /**
     * Returns the cached row at position, or builds a row with the avatar before the text and
     * appends it. setData calls this in index order, so a new holder always lands at that
     * position. The click target, text and avatar are rebound on every call.
     */
    private fun getItem(personage: Personage, position: Int): View? {
        val viewBean = if (views.size>position) {
                        views[position]
                    } else {
            ViewBean().apply {
                item = LinearLayout(context).apply {
                    setPadding(0, App.px(5f), 0, App.px(5f))
                    textView = TextView(context).apply {
                        setPadding(App.px(9f), 0, 0, 0)
                        textSize = 12f
                        setLines(1)
                        ellipsize = TextUtils.TruncateAt.END
                        setTextColor(getResColor(R.color.gray_66))
                    }
                    image=  PersonAvatarView(context, App.density * 20, App.density * 6)
                    addView(image)
                    addView(textView)
                }
            }.also {
                views.add(it)
            }
        }
        viewBean.item?.apply {
            setOnClickListener {
                context.toPersonDetail(personage)
            }
        }
        viewBean.textView?.apply {
            // Name and post are joined by two spaces on a single ellipsized line.
            text = "${personage.name}  ${personage.post}"
        }
        viewBean.image?.apply {
            setData(personage)
        }
       return viewBean.item
    }

    /**
     * Holds one row and its child views so that rebinding avoids creating them again.
     */
    class ViewBean {
        var item:View? = null
        var textView:TextView?= null
        var image:PersonAvatarView?=null
    }

}
