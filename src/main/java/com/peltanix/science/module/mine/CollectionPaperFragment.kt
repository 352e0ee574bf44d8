/*
 * Lists the user's favourited papers. Paging works as in the live list: load() sends a refresh
 * request, each load-more sends the next page number, and CollectionPaperModel delivers every
 * result through viewModel.list. The observer updates the list and the adapter, rolls the page
 * back when a load-more fails, and switches between the list and the empty view.
 */
package com.peltanix.science.module.mine

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.module.mine.vm.CollectionPaperModel
import com.peltanix.science.module.search.bean.ItemPaper
import com.peltanix.science.util.getTextWithImg
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toPaperDetail

/**
 * 收藏论文
 * */
class CollectionPaperFragment : BaseVmFragment<CollectionPaperModel, LayoutRefreshWithEmptyBinding>() {

    override fun getContentId(): Int = R.layout.layout_refresh_with_empty

    /**
     * The adapter is given this instance, which the observer edits in place.
     */
    var list = arrayListOf<ItemPaper>()
    private var page = 1


    override fun init() {
        dataBinding.refreshLayout.run {
            setEnableRefresh(false)
            setOnLoadMoreListener {
                // The page counter advances before the request and steps back if the request
                // fails.
                page++
                viewModel.getFavoritesList(page)
            }
        }
        dataBinding.recyclerView.run {
            setPadding(0, App.px(12f), 0, 0)
            linearManager(this)
            adapter = object : RecyclerAdapter<ItemPaper>(context, list, R.layout.item_paper) {
                override fun setOnItemClickListener(data: ItemPaper): View.OnClickListener? =
                    View.OnClickListener {
                        // The whole ItemPaper is passed on, not just an id.
                        requireActivity().toPaperDetail(data)
                    }

                override fun bindData(holder: ViewHolder, data: ItemPaper) {
                    // The title text is built by getTextWithImg with the paper icon.
                    holder.getView<TextView>(R.id.title).text = data.name.getTextWithImg(R.mipmap.icon_paper)
                    holder.getView<TextView>(R.id.source).text="来源："+data.periodical
                    holder.getView<TextView>(R.id.author).text= "作者："+data.author
                    // Summaries are hidden for every row in this list.
                    holder.getView<TextView>(R.id.summary).visibility = View.GONE
                }
            }
        }
        viewModel.list.observe(this, Observer {
            run {
                if (it.isSuccess) {
                    // The list is cleared only for refresh results.
                    if (it.isRefresh) list.clear()
                    list.addAll(it.listData)
                    dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                    dataBinding.refreshLayout.run {
                        // When noMore is set, the footer stops offering further pages.
                        setNoMoreData(it.noMore)
                    }
                } else if (!it.isRefresh) page--
                if (list.isEmpty()) {
                    dataBinding.empty.visibility = View.VISIBLE
                    dataBinding.refreshLayout.setEnableLoadMore(false)
                } else dataBinding.empty.visibility = View.GONE
                // Called unconditionally so that loading ends after failures too.
                dataBinding.refreshLayout.finishLoadMore()

            }
        })
    }

    override fun load() {
        // The current page is requested with the refresh flag, which is 1 on first load.
        viewModel.getFavoritesList(page, true)
    }

}
