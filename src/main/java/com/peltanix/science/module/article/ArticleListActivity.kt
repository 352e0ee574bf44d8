/*
 * Shows a paged article list for the brand id passed in the intent. Pull-to-refresh resets `page`
 * to 1 and load-more increments it, and both call `viewModel.newsList`. The `news` observer merges
 * each result into `list`, which is the list the adapter reads. On a refresh it also switches
 * between the empty view and the list, and it ends both loading indicators. `load()` sends the
 * first request.
 */
package com.peltanix.science.module.article

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.LayoutRefreshTitleEmptyBinding
import com.peltanix.science.module.article.vm.ArticleListModel
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toArticleDetail
import com.fenvenix.http.INTENT_ID

class ArticleListActivity : BaseActivity<ArticleListModel, LayoutRefreshTitleEmptyBinding>() {
    /**
     * One-based page counter, shared by the two listeners and the observer.
     */
    var page = 1

    var brand_id = 0
    override fun getContentId(): Int  = R.layout.layout_refresh_title_empty

    override fun init() {
        dataBinding.title.setTitle("文章")
        // Becomes -1 when the extra is absent, and that value is passed to every request
        // unchanged.
        brand_id = intent.getIntExtra(INTENT_ID, -1)
        val itemDecoration = dataBinding.refreshLayout
        itemDecoration.setOnRefreshListener {
            page = 1
            viewModel.newsList(brand_id, page)
        }
        itemDecoration.setOnLoadMoreListener {
            // The page is advanced before the request; the observer steps it back if the
            // request fails.
            page++
            viewModel.newsList(brand_id, page)
        }
        // The divider is 0.6 of the density in pixels, so a density of 3 gives a line of 1.8 px.
        val heightPx = App.density * 0.6f
        val leftPx = App.border//距离左侧边框
        val recycler = dataBinding.recyclerView
        recycler.setBackgroundColor(Color.WHITE)
        linearManager(recycler)
        divider(recycler,getResColor(R.color.color_line),heightPx,leftPx)
        // The adapter holds the same `list` instance that the observer clears and fills, so the
        // observer must call `notifyDataSetChanged` after each change.
        recycler.adapter = object : RecyclerAdapter<ItemNews>(recycler.context,list,R.layout.item_article) {


            override fun setOnItemClickListener(data: ItemNews): View.OnClickListener? = View.OnClickListener {
                toArticleDetail(this@ArticleListActivity,data.id) }

            override fun bindData(holder: ViewHolder, data: ItemNews) {
                holder.getView <TextView>(R.id.title).text = data.title
                holder.getView<TextView>(R.id.time).text = data.publish_time
                val image = holder.getView<ImageView>(R.id.image)
                // A null or empty banner hides the image, so rows without a picture take no image
                // space.
                if(data.banner.isNullOrEmpty()){
                    image.visibility = View.GONE
                }
                else {
                    // Visibility is set back explicitly because a recycled holder may still be
                    // hidden from an earlier row.
                    image.visibility = View.VISIBLE
                    Glide.with(this@ArticleListActivity)
                        .load(data.banner)
                        .centerCrop()
                        .placeholder(R.drawable.ic_default)
                        .into(image)
                }
            }

        }


        viewModel.news.observe(this){
            if(it.isSuccess) {
                // A refresh result replaces the list instead of extending it, and an empty refresh
                // shows the empty view in place of the refresh layout.
                if (it.isRefresh) {
                    list.clear()
                    if (it.listData.isEmpty()) {
                        dataBinding.empty.visibility = View.VISIBLE
                        dataBinding.refreshLayout.visibility = View.GONE
                    } else {
                        dataBinding.empty.visibility = View.GONE
                        dataBinding.refreshLayout.visibility = View.VISIBLE
                    }
                }
                // On load-more the new items are appended after the existing ones.
                list.addAll(it.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()

                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            } else if (page > 1) {
                page--
            }
            // Both indicators are finished on success and on failure, whichever one started the
            // request.
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.refreshLayout.finishRefresh()
        }
    }

    override fun load() {
        // Requests the current page, which is 1 at start, and is the only call here that passes
        // `true` as the third argument.
        viewModel.newsList(brand_id,page,true)
    }
    private val list = ArrayList<ItemNews>()
}
