/*
 * Base for search fragments that must supply a way to clear shown results and to search a string.
 */
package com.peltanix.science.module.search

import androidx.databinding.ViewDataBinding

import com.peltanix.science.base.BaseModel
import com.peltanix.science.base.BaseVmFragment

abstract class SearchBaseFragment<VM : BaseModel, DB : ViewDataBinding> : BaseVmFragment<VM, DB>() {
    abstract fun clearSearch()
    abstract fun doSearch(search: String)
}
