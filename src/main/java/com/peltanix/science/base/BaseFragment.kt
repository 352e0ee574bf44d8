/*
 * Fragment base that logs its lifecycle and splits first loading into two hooks: load() on the
 * first view creation and loadLazy() on the first resume. The isFirst flag is cleared after the
 * first onResume, which keeps both hooks from running again when the view is recreated.
 */
package com.peltanix.science.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fenvenix.http.Logger
import com.fenvenix.http.ViewControl
import com.fenvenix.http.ViewControlUtil

abstract class BaseFragment : Fragment() {
    /**
     * Lateinit and read by every log call, so a subclass must assign it before onViewCreated, as
     * BaseVmFragment does.
     */
    protected lateinit var TAG: String

    private var isFirst = true

    private val loading: ViewControl? by lazy { getViewControl() }

    open fun getViewControl() = ViewControlUtil.createDialogView(requireContext(), "加载中")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.e("====== $TAG onViewCreated: $isFirst ========")
        if (isFirst) load()
    }

    override fun onResume() {
        super.onResume()
        Logger.e("====== $TAG onResume: $isFirst ========")
        if (isFirst) loadLazy()
        isFirst = false
    }

    override fun onPause() {
        super.onPause()
        Logger.e("====== $TAG onPause: $isFirst ========")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.e("====== $TAG onDestroyView: $isFirst ========")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.e("====== $TAG onDestroy: $isFirst ========")
    }

    open fun loadLazy() {}

    abstract fun load()

    /**
     * True when detached, finishing or destroyed; the null check runs first, so requireActivity()
     * cannot throw here.
     */
    fun isFinish(): Boolean {
        if (activity == null) {
            return true
        }
        if (requireActivity().isFinishing) {
            return true
        }
        if (requireActivity().isDestroyed) {
            return true
        }
        return false
    }
}
