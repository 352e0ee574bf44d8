/*
 * An activity that searches people by name so the user can find and claim an existing homepage, or
 * else go on to create a new one. Entering the text field swaps the guide views for the result
 * area, and viewModel.search feeds the result observer. That observer shows either the matching
 * list or an empty state with a create button. Both create buttons open the creation screen for a
 * result, and this activity closes when that screen reports RESULT_OK.
 */
package com.peltanix.science.module.mine

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityCreateHomepageBinding
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.vm.HomepageModel
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID

class CreateHomepageActivity : BaseActivity<HomepageModel, ActivityCreateHomepageBinding>() {
    override fun getContentId(): Int = R.layout.activity_create_homepage
    /**
     * Holds the people from the latest search; each positive result replaces its contents
     * wholesale.
     */
    private val data = arrayListOf<Personage>()
    override fun init() {
        dataBinding.recyclerView.apply {
            linearManager(this)
            adapter = object : RecyclerAdapter<Personage>(context, data, R.layout.item_search_person) {
                override fun setOnItemClickListener(data: Personage): View.OnClickListener? {
                    return View.OnClickListener {
                        // Opens the chosen person's detail screen with their id, and sets
                        // INTENT_DATA to true.
                        context.startActivity(Intent(context, PersonDetailActivity::class.java)
                            .putExtra(INTENT_ID, data.id)
                            .putExtra(INTENT_DATA, true)
                        )
                    }
                }

                override fun bindData(holder: ViewHolder, data: Personage) {
                    holder.getView<TextView>(R.id.name).text = data.name
                    val position = holder.getView<TextView>(R.id.position)
                    // The position line shows whatever getStr builds from unit_name and post, and
                    // is hidden when that comes back empty.
                    val unitName = getStr(data.unit_name, data.post)
                    if (unitName.isEmpty()) {
                        position.visibility = View.GONE
                    } else {
                        position.visibility = View.VISIBLE
                        position.text = unitName
                    }
                    val desc = holder.getView<TextView>(R.id.desc)
                    // A null or empty profile hides the description, rather than leaving a blank
                    // line in the row.
                    if (data.profile.isNullOrEmpty()) {
                        desc.visibility = View.GONE
                    } else {
                        desc.visibility = View.VISIBLE
                        desc.text = data.profile
                    }

                    Glide.with(context)
                        .load(data.image)
                        .placeholder(R.mipmap.default_avatar)
                        .circleCrop()
                        .into(holder.getView(R.id.avatar))

                }
            }
        }
        viewModel.result.observe(this) {
            // The count field, not the size of data, chooses the branch, and a null data list is
            // added as empty, e.g. count 3 with data null shows the header but no rows.
            if (it.count > 0) {
                // The count is placed in a font tag so Html.fromHtml renders the number in its own
                // colour within the sentence.
                dataBinding.searchResult.text = Html.fromHtml("我们发现 <font color='#333333'>${it.count}</font> 位与您同名的人物，您可以找到您本人并认领该主页。")
                data.clear()
                data.addAll(it.data ?: arrayListOf())
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()

                dataBinding.searchResult.visibility = View.VISIBLE
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.toCreate.visibility = View.VISIBLE
                dataBinding.ivEmpty.visibility = View.GONE
                dataBinding.toCreateEmpty.visibility = View.GONE
            } else {
                // No match: hides the result list and its create button and shows the empty image
                // with the other create button.
                dataBinding.searchResult.visibility = View.GONE
                dataBinding.recyclerView.visibility = View.GONE
                dataBinding.toCreate.visibility = View.GONE
                dataBinding.ivEmpty.visibility = View.VISIBLE
                dataBinding.toCreateEmpty.visibility = View.VISIBLE

            }
        }
        // Starts in the guide state, with results and the empty state hidden until the field gains
        // focus.
        etFocus(false)
    }

    override fun setListener() {
        dataBinding.et.setOnFocusChangeListener { _, hasFocus ->
            etFocus(hasFocus)
        }
        dataBinding.search.setOnClickListener {
            // Searching with empty text only drops focus, and the focus listener then turns the
            // screen back to the guide state.
            if (dataBinding.et.text.isEmpty()) {
                dataBinding.et.clearFocus()
            } else {
                viewModel.search(dataBinding.et.text.toString())
            }
        }
        // A tap outside the field leaves focus unchanged when text is present, so the results stay
        // visible.
        dataBinding.root.setOnClickListener {
            if (dataBinding.et.text.isEmpty()) {
                dataBinding.et.clearFocus()
            }
        }
        dataBinding.toCreateEmpty.setOnClickListener {
            // Both create buttons use the same request code that onActivityResult checks.
            startActivityForResult(Intent(this, CreateHomepageDetailActivity::class.java), 100)
        }
        dataBinding.toCreate.setOnClickListener {
            startActivityForResult(Intent(this, CreateHomepageDetailActivity::class.java), 100)
        }

    }

    /**
     * With true, the guide views hide and the result area shows; with false, the guide returns and
     * the results and empty state hide. Neither branch changes toCreate.
     */
    private fun etFocus(boolean: Boolean) {
        if (boolean) {
            dataBinding.ivGuide.visibility = View.GONE
            dataBinding.tvGuide.visibility = View.GONE
            dataBinding.tvTip.visibility = View.GONE
            dataBinding.searchResult.visibility = View.VISIBLE
            dataBinding.recyclerView.visibility = View.VISIBLE

        } else {
            dataBinding.ivGuide.visibility = View.VISIBLE
            dataBinding.tvGuide.visibility = View.VISIBLE
            dataBinding.tvTip.visibility = View.VISIBLE
            dataBinding.searchResult.visibility = View.GONE
            dataBinding.recyclerView.visibility = View.GONE
            dataBinding.ivEmpty.visibility = View.GONE
            dataBinding.toCreateEmpty.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Closing here means that after a successful creation, the user returns past this
            // search screen as well.
            finish()
        }
    }

    /**
     * Nothing loads on entry, since data only arrives through a search.
     */
    override fun load() {
    }

}
