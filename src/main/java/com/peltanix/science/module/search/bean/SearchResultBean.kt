/*
 * Groups search results into seven optional paged lists, one per content kind, each a BaseListBean
 * of its item type; any of them may be null, so readers must check each list before use.
 */
package com.peltanix.science.module.search.bean

import com.peltanix.science.base.BaseListBean
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.mine.bean.Personage

class SearchResultBean {
    var paper_list: BaseListBean<ItemPaper>? = null //文献
    var trends_list: BaseListBean<DynamicBean>? = null //动态
    var new_list: BaseListBean<ItemNews>? = null //资讯
    var video_list: BaseListBean<ItemVideo>? = null //视频
    var recruit_list: BaseListBean<ItemRecruit>? = null //招聘
    var brand_list: BaseListBean<ItemBrand>? = null //品牌
    var personage_list: BaseListBean<Personage>? = null //用户
}
