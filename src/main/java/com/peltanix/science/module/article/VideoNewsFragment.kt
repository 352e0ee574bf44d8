/*
 * Shows a paged list of videos in a pull-to-refresh RecyclerView whose adapter reads the list
 * field, and opens a video's detail screen when a row is tapped. Refresh resets page to 1 and
 * load-more increments it, and both call viewModel.getList. The news observer clears list for
 * refresh results, appends new items, switches between the empty view and the list, and sets the
 * no-more flag. load() sets loadState in the activity-scoped ScienceNewsModel to 0 before the
 * first request, and the observer sets it to 3 when a result carries count 3.
 */
package com.peltanix.science.module.article

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.module.article.vm.ScienceNewsModel
import com.peltanix.science.module.article.vm.VideoNewsModel
import com.peltanix.science.module.search.bean.ItemVideo
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toVideoDetail

/**
 *
 * 功能描述:视频
 */
class VideoNewsFragment : BaseVmFragment<VideoNewsModel, LayoutRefreshWithEmptyBinding>() {
    override fun getContentId() = R.layout.layout_refresh_with_empty
    /**
     * Backing list shared with the adapter; the observer changes it in place and then calls
     * notifyDataSetChanged.
     */
    var list: ArrayList<ItemVideo> = ArrayList()
    /**
     * Lazy, so requireContext runs only when init first attaches the adapter, after the fragment
     * has a context.
     */
    private val mAdapter by lazy {
        object : RecyclerAdapter<ItemVideo>(
            requireContext(),
            list,
            R.layout.item_live_v_1
        ) {
            override fun setOnItemClickListener(data: ItemVideo): View.OnClickListener {
                return View.OnClickListener {
                    requireActivity().toVideoDetail(
                        data.id
                    )
                }
            }

            override fun bindData(holder: RecyclerAdapter.ViewHolder, data: ItemVideo) {
                holder.getView<TextView>(R.id.title).text = data.title
                holder.getView<TextView>(R.id.time).text = data.publish_time
                holder.getView<TextView>(R.id.duration).text = data.video_length
                // Glide is bound to the fragment, so image loads follow the fragment's lifecycle.
                Glide.with(this@VideoNewsFragment).load(data.cover_img)
                    .placeholder(R.drawable.ic_default)
                    .centerCrop()
                    .into(holder.getView<View>(R.id.image) as ImageView)
            }


        }
    }

    private var page = 1
    override fun init() {
        dataBinding.refreshLayout.run {
            setOnRefreshListener {
                page = 1
                viewModel.getList(page)
            }
            setOnLoadMoreListener {
                // If a load-more request fails, the observer moves page back down, so the next
                // load-more asks for that page again.
                page++
                viewModel.getList(page)
            }

        }

        dataBinding.recyclerView.let {
            linearManager(it)
            it.adapter = mAdapter
        }
        viewModel.news.observe(this) {

            if (it.isSuccess) {
                // Only refresh results clear the list and decide whether the empty view shows;
                // load-more results always append.
                if (it.isRefresh){
                    list.clear()
                    if (it.listData.isEmpty()){
                        dataBinding.empty.visibility =View.VISIBLE
                        dataBinding.refreshLayout.visibility = View.GONE
                    }else{
                        dataBinding.empty.visibility =View.GONE
                        dataBinding.refreshLayout.visibility = View.VISIBLE
                    }
                }
                list.addAll(it.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            } else if (!it.isRefresh && page > 1) {
                page--
            }
            // count 3 matches the 3 that load() passes to getList. For example, the first load
            // sets loadState to 0, and its result then sets it to 3.
            if (it.count == 3) {
                _activityViewModel.run {
                    // The activity's ScienceNewsModel is looked up and cached in
                    // _activityViewModel only once, so both this path and load() share the same
                    // instance.
                    if (!containsKey(ScienceNewsModel::class.java)) {
                        put(
                            ScienceNewsModel::class.java,
                            ViewModelProvider(requireActivity())[ScienceNewsModel::class.java]
                        )
                    }
                    (get(ScienceNewsModel::class.java) as ScienceNewsModel).loadState.value = 3

                }

            }

            // Both are finished whatever the outcome, so whichever indicator is running stops,
            // even after a failure.
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.refreshLayout.finishRefresh()

        }

    }

    override fun load() {
        _activityViewModel.run {
            if (!containsKey(ScienceNewsModel::class.java)) {
                put(
                    ScienceNewsModel::class.java,
                    ViewModelProvider(requireActivity())[ScienceNewsModel::class.java]
                )
            }
            (get(ScienceNewsModel::class.java) as ScienceNewsModel).loadState.value = 0

        }
        // The first request uses page 1 unless a refresh or load-more has already changed it.
        viewModel.getList(page, 3)
    }

}
