package com.peltanix.science.ui.search;

import com.peltanix.science.bean.KeywordCountBean;
import com.peltanix.science.module.IBaseView;

/**
 * Search list view that receives the result counts for a keyword.
 */
public interface ISearchListView extends IBaseView {
    void getKeywordCount(KeywordCountBean keywordCountBean) ;
}
