/*
 * A fragment that shows the user's collections in a two-column grid, one page at a time. load()
 * asks the view model for page 1 as a refresh, and each load-more gesture asks for the next page.
 * One observer of viewModel.list merges each result into list and updates the adapter. The same
 * observer rolls the page counter back on a failed load-more, switches the empty view and ends the
 * load-more indicator.
 */
package com.peltanix.science.module.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.module.community.bean.PersonList
import com.peltanix.science.module.community.personCollectDefBg
import com.peltanix.science.module.mine.vm.CollectionPersonModel
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.gridManager
import com.peltanix.science.util.toPersonCollectionDetail

class CollectionPersonFragment : BaseVmFragment<CollectionPersonModel, LayoutRefreshWithEmptyBinding>() {
    /**
     * The observer fills this list and then notifies the adapter that was built over it, so it
     * holds every page loaded so far, in order.
     */
    var list: java.util.ArrayList<PersonList> = arrayListOf()
    /**
     * Lazy, so Glide is bound to this fragment on first use during binding rather than when the
     * fragment object is built.
     */
    private val glide by lazy { Glide.with(this) }

    override fun getContentId(): Int = R.layout.layout_refresh_with_empty

    /**
     * Number of the last page requested, starting at 1; load() uses it as the first request.
     */
    private var page: Int = 1

    override fun init() {
        dataBinding.refreshLayout.apply {
            // With pull-to-refresh off, the only results flagged isRefresh come from load(), so
            // the list is cleared just once, before the first page.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                // The page is advanced before the request and rolled back if it fails, so a failed
                // load is asked for again on the next attempt.
                page++
                viewModel.getFavoritesList(page)
            }
        }

        dataBinding.recyclerView.apply {
            setPadding(App.px(7f), App.px(7f), App.px(7f), App.px(7f))
            // Two cells per row.
            gridManager(this, 2)
            adapter = object : RecyclerAdapter<PersonList>(requireContext(), list, R.layout.header_main_find_item) {
                override fun setOnItemClickListener(data: PersonList): View.OnClickListener? {
                    return View.OnClickListener {
                        // Opens the collection's detail screen by its id; the callback receives
                        // the bound item, not a position.
                        context.toPersonCollectionDetail(data.id)
                    }
                }

                override fun bindData(holder: ViewHolder, bean: PersonList) {
                    val avatar1: ImageView = holder.getView(R.id.avatar1)
                    val avatar2: ImageView = holder.getView(R.id.avatar2)
                    val avatar3: ImageView = holder.getView(R.id.avatar3)
                    val avatar4: ImageView = holder.getView(R.id.avatar4)
                    holder.getView<TextView>(R.id.title).text = bean.name
                    val numText = StringBuilder()

                    // The count text is built only for a positive personage_num, so a count of 0
                    // leaves the label blank instead of showing zero.
                    if (bean.personage_num > 0) {
                        numText.append(getFormatNumW(bean.personage_num)).append("人")
                    }

                    holder.getView<TextView>(R.id.num_follow).text = numText

                    // A random default background is picked on every bind, so the placeholder can
                    // differ each time the same cell is rebound.
                    glide.load(bean.image)
                        .placeholder(personCollectDefBg.random())
                        .centerCrop()
                        .into(holder.getView(R.id.image))


                    // Chooses how many avatar slots to fill from the size of personage, with a
                    // null list counted as 0; each branch also sets the visibility of every slot,
                    // because recycled holders keep the state of their last item.
                    when (bean.personage?.size ?: 0) {
                        3 -> {
                            glide.load(bean.personage!![0].image)
                                .placeholder(R.mipmap.default_avatar)
                                .circleCrop()
                                .into(avatar1)
                            glide.load(bean.personage!![1].image)
                                .placeholder(R.mipmap.default_avatar)
                                .circleCrop()
                                .into(avatar2)
                            glide.load(bean.personage!![2].image)
                                .placeholder(R.mipmap.default_avatar)
                                .circleCrop()
                                .into(avatar3)
                            avatar1.visibility = View.VISIBLE
                            avatar2.visibility = View.VISIBLE
                            avatar3.visibility = View.VISIBLE
                            // The fourth slot loads no image and only appears when the total count
                            // exceeds the three avatars shown, e.g. personage_num 5 shows it, 3
                            // hides it.
                            if (bean.personage_num > 3) {
                                avatar4.visibility = View.VISIBLE
                            } else {
                                avatar4.visibility = View.GONE
                            }
                        }
                        2 -> {
                            glide.load(bean.personage!![0].image)
                                .placeholder(R.mipmap.default_avatar)
                                .circleCrop()
                                .into(avatar1)
                            glide.load(bean.personage!![1].image)
                                .placeholder(R.mipmap.default_avatar)
                                .circleCrop()
                                .into(avatar2)
                            avatar1.visibility = View.VISIBLE
                            avatar2.visibility = View.VISIBLE
                            avatar3.visibility = View.GONE
                            avatar4.visibility = View.GONE
                        }
                        1 -> {
                            glide.load(bean.personage!![0].image)
                                .placeholder(R.mipmap.default_avatar)
                                .circleCrop()
                                .into(avatar1)
                            avatar1.visibility = View.VISIBLE
                            avatar2.visibility = View.GONE
                            avatar3.visibility = View.GONE
                            avatar4.visibility = View.GONE
                        }
                        0 -> {
                            avatar1.visibility = View.GONE
                            avatar2.visibility = View.GONE
                            avatar3.visibility = View.GONE
                            avatar4.visibility = View.GONE
                        }
                    }
                }
            }

        }

        viewModel.list.observe(this) {
            // On success a refresh replaces the contents, while a load-more appends, e.g. page 2
            // after page 1 gives both pages in order; noMore then stops further load-more
            // requests.
            if (it.isSuccess) {
                if (it.isRefresh) {
                    list.clear()
                }
                list.addAll(it.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            } else if (!it.isRefresh) page--
            if (list.isEmpty()) {
                dataBinding.empty.visibility = View.VISIBLE
                dataBinding.refreshLayout.setEnableLoadMore(false)
            } else {
                dataBinding.empty.visibility = View.GONE
            }
            // Called on every result, including failures and refreshes, so the footer indicator
            // never stays spinning.
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun load() {
        // Requests the current page, 1 on first entry, flagged as a refresh so the observer clears
        // list before adding it.
        viewModel.getFavoritesList(page, true)
    }
}
