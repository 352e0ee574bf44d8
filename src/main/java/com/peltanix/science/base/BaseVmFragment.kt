/*
 * Fragment base that inflates a data-binding layout, gets its own ViewModel from the subclass's
 * first type argument, and hands out ViewModels scoped to the host activity. onCreateView sets
 * TAG, inflates the binding, registers the model with the fragment lifecycle and observes
 * loadState for the loading view. It then calls init(), sets hasInit and calls setListener()
 * before returning the root.
 */
package com.peltanix.science.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.fenvenix.http.Logger
import com.fenvenix.http.ViewControl
import com.peltanix.science.http.ListData
import java.lang.reflect.ParameterizedType
import java.util.HashMap

abstract class BaseVmFragment<VM : BaseModel, DB : ViewDataBinding> : BaseFragment() {

    protected var hasInit = false
    private var _binding: DB? = null
    /**
     * Caches activity-scoped models by class, so repeated lookups skip ViewModelProvider;
     * fragments of one activity share instances because the provider is keyed on that activity.
     */
    val _activityViewModel: HashMap<Class<out BaseModel>, BaseModel> by lazy { hashMapOf() }

    private val loading: ViewControl? by lazy { getViewControl() }

    protected val dataBinding: DB
        get() = _binding!!

    val viewModel by lazy {
        ViewModelProvider(this).get(getVmClazz<Class<VM>>())
    }

    protected inline fun <reified T : BaseModel> getActivityViewModel(): T {
        val clazz = T::class.java
        if (!_activityViewModel.containsKey(clazz)) {
            // requireActivity() throws when the fragment is detached, so the first lookup of each
            // class must happen while attached.
            _activityViewModel[clazz] = ViewModelProvider(this.requireActivity())[clazz]
        }
        return _activityViewModel[clazz] as T
    }

    abstract fun getContentId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned first because BaseFragment.onViewCreated, which runs after this method, logs
        // TAG.
        TAG = javaClass.simpleName
        Logger.e("====== $TAG onCreateView: ========")

        _binding = DataBindingUtil.inflate(inflater, getContentId(), container, false)

        lifecycle.addObserver(viewModel)

        // Uses viewLifecycleOwner so the observer goes away with the view and each recreated view
        // gets a single new one.
        viewModel.loadState.observe(viewLifecycleOwner) {
            when (it) {
                viewModel.LOAD_START -> loading?.onStart()
                viewModel.LOAD_EMPTY -> loading?.onEmpty()
                viewModel.LOAD_ERROR -> loading?.onError()
                viewModel.LOAD_COMPLETE -> loading?.onComplete()
            }
        }

        init()
        hasInit = true
        setListener()
        return dataBinding.root
    }

    /**
     * Observes a list result for as long as this fragment lives: onSuccess runs for a successful
     * result only, always runs after every result, failed ones included.
     */
    fun <T> LiveData<ListData<T>>.observeWith(onSuccess: ListData<T>.() -> Unit, always: ListData<T>.() -> Unit = {}) {
        observe(this@BaseVmFragment) { data ->
            if (data.isSuccess) data.onSuccess()
            data.always()
        }
    }

    abstract fun init()

    open fun setListener() {}

    // Resolves the ViewModel class from the first generic argument of the subclass
    private fun <T> getVmClazz(): T {
        val type = javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[0] as T
    }

}
