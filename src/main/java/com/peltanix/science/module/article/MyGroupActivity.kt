/*
 * Shows the user's community groups in a paged list and lets the user pick one, which closes the
 * screen with that group's id and name as the result. The list field backs the adapter. The view
 * model's myGroup results either replace it, for refresh results, or append to it. Load-more bumps
 * page and asks for the next page. onResume resets page and asks again, so the list reloads each
 * time the screen comes back to the foreground.
 */
package com.peltanix.science.module.article

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityMyGroupBinding
import com.peltanix.science.module.article.vm.MyGroupModel
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.linearManager
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID

class MyGroupActivity : BaseActivity<MyGroupModel, ActivityMyGroupBinding>() {

    /**
     * Page counter for load-more: incremented before each next-page request and reset in onResume.
     */
    var page = 1
    /**
     * Backing list shared with the adapter; only the myGroup observer changes it, then it notifies
     * the whole adapter.
     */
    private val list = ArrayList<Community>()

    override fun getContentId(): Int {
        return R.layout.activity_my_group
    }

    override fun init() {
        // Pull-to-refresh is off; onResume does the reloading, and the user can only trigger
        // load-more.
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setEnableLoadMore(true)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getMyCommunityList(page)
        }
        dataBinding.recyclerView.linearManager()
        dataBinding.recyclerView.adapter =
            object : RecyclerAdapter<Community>(this, list, R.layout.item_group) {
                override fun bindData(holder: ViewHolder, data: Community) {
                    holder.getView<TextView>(R.id.title).text = data.name
                    holder.getView<TextView>(R.id.follow).text = "${data.follow_count.getFormatNumW()}人关注"
                    holder.getView<TextView>(R.id.desc).text = data.intro
                    // Selecting a group returns its id and name to the caller
                    holder.getView<TextView>(R.id.select).setOnClickListener {
                        val intent = Intent()
                        intent.putExtra(INTENT_ID, data.id)
                        intent.putExtra(INTENT_DATA, data.name)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    Glide.with(this@MyGroupActivity)
                        .load(data.cover_square)
                        .placeholder(R.drawable.ic_default)
                        .centerCrop()
                        .into(holder.getView<ImageView>(R.id.image))
                }
            }
        viewModel.myGroup.observe(this@MyGroupActivity) {
            if (it.isSuccess) {
                // Clearing on refresh results keeps the reload from onResume from duplicating
                // items; page results without the flag are appended.
                if (it.isRefresh) {
                    list.clear()
                }
                list.addAll(it.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                // Once noMore is set, the refresh layout stops firing load-more.
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            }
            // Runs on failed results too, so the load-more indicator always stops after a
            // response.
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun load() {
    }

    override fun onResume() {
        super.onResume()
        // Calls with the view model's default page argument, so page here is reset to the first
        // page to match.
        page = 1
        viewModel.getMyCommunityList()
    }

}
