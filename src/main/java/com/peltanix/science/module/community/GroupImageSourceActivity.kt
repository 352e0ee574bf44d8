/*
 * Lets the user pick one image from a paged three-column grid loaded by GroupImageSourceModel, and
 * returns its image_url under INTENT_ID with RESULT_OK. Selection is single: the chosen item is
 * held in selected, each tap clears the previous item's flag, and the whole list is redrawn.
 * load() restarts from page 1, load-more increments page, and the list observer either appends the
 * results or steps the page back on failure.
 */
package com.peltanix.science.module.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityImageSourceBinding
import com.peltanix.science.module.community.bean.ImageSource
import com.peltanix.science.module.community.vm.GroupImageSourceModel
import com.peltanix.science.util.gridManager
import com.fenvenix.http.INTENT_ID

class GroupImageSourceActivity : BaseActivity<GroupImageSourceModel, ActivityImageSourceBinding>() {
    private val list = ArrayList<ImageSource>()
    override fun init() {
        // Pull-to-refresh is off; new pages arrive only through load-more.
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; the failure branch of the list observer steps it
            // back.
            page++
            viewModel.getList(page)
        }
        dataBinding.recyclerView.gridManager(3)
        dataBinding.recyclerView.adapter = object : RecyclerAdapter<ImageSource>(dataBinding.recyclerView.context, list,
                R.layout.item_image_source) {
            override fun bindData(holder: RecyclerAdapter.ViewHolder, data: ImageSource) {
                Glide.with(this@GroupImageSourceActivity)
                        .load(data.image_url)
                        .placeholder(R.drawable.ic_default)
                        .centerCrop()
                        .into(holder.getView<ImageView>(R.id.image))
                val shaw = holder.getView<View>(R.id.shadow)
                val selected = holder.getView<View>(R.id.selected)
                // The flag decides both the check icon and whether the dim shadow covers the
                // image.
                if (data.selected) {
                    ((selected as ImageView)).setImageResource(R.mipmap.icon_selected)
                    shaw.visibility = View.VISIBLE
                } else {
                    ((selected as ImageView)).setImageResource(R.mipmap.icon_selected_un)
                    shaw.visibility = View.GONE
                }
                selected.setOnClickListener {
                    // Clears the previous choice before marking this one, so taps never add a
                    // second selection; only these two items change before the redraw.
                    this@GroupImageSourceActivity.selected?.selected = false
                    this@GroupImageSourceActivity.selected = data
                    data.selected = true
                    notifyDataSetChanged()
                    // The count is fixed at 1 because only one image can be chosen.
                    dataBinding.confirm.text = "完成（1）"
                }
            }

        }
        dataBinding.confirm.setOnClickListener {
            val intent = Intent()
            // With nothing chosen, the result still carries RESULT_OK, but the extra is null.
            intent.putExtra(INTENT_ID, selected?.image_url)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        viewModel.list.observe(this, Observer {
            // Failed replies stop the load-more indicator and step the page number back so the
            // same page is requested again.
            if (it.isSuccess) {
                list.addAll(it.listData)
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
                dataBinding.refreshLayout.finishLoadMore()
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
            } else {
                if (page > 1) page--
                dataBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    /**
     * The current choice, read by the confirm button and replaced on each tap.
     */
    internal var selected: ImageSource? = null
    private var page = 1
    override fun load() {
        // Restarts paging at page 1, the value the failure branch never steps below.
        page = 1
        viewModel.getList(page, true)
    }

    override fun getContentId(): Int {
        return R.layout.activity_image_source
    }
}
