/*
 * Base activity that binds a data-binding layout, gets a ViewModel whose class comes from the
 * subclass's first type argument, and shows a loading view driven by that model's loadState.
 * onCreate binds the layout, registers the model as a lifecycle observer and sets the status bar.
 * It then calls init(), starts observing loadState, and calls setListener() and load(), so init()
 * can already use dataBinding and viewModel.
 */
package com.peltanix.science.base

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.peltanix.science.util.setStatusColor
import com.peltanix.science.util.setStatusTextColor
import com.fenvenix.http.Logger
import com.fenvenix.http.ViewControl
import com.fenvenix.http.ViewControlUtil
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseModel, DB : ViewDataBinding> : AppCompatActivity() {

    private var _binding: DB? = null
    /**
     * Non-null only from setContentView in onCreate until onDestroy; reading it outside that span
     * throws at the !! operator.
     */
    val dataBinding: DB
        get() = _binding!!

    protected lateinit var TAG: String

    val viewModel by lazy {
        ViewModelProvider(this).get(getVmClazz<Class<VM>>())
    }

    private val loading: ViewControl? by lazy { getViewControl() }

    open fun getViewControl() = ViewControlUtil.createDialogView(this, "加载中")

    abstract fun getContentId(): Int

    open fun setStatus() {
        setStatusColor(this, Color.WHITE)
        setStatusTextColor(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, getContentId())
        // Lets LiveData used in the layout update the views while this activity is active.
        dataBinding.setLifecycleOwner(this)

        // Registers the model so that its ON_DESTROY handler disposes the subscription it holds.
        lifecycle.addObserver(viewModel)

        TAG = javaClass.simpleName
        Logger.e("====== $TAG onCreate: ========")

        setStatus()
        init()

        // Maps 0 to start, 1 to empty, 2 to error and 3 to complete, and ignores any other value;
        // the first change builds the lazy loading view.
        viewModel.loadState.observe(this) {
            when (it) {
                viewModel.LOAD_START -> loading?.onStart()
                viewModel.LOAD_EMPTY -> loading?.onEmpty()
                viewModel.LOAD_ERROR -> loading?.onError()
                viewModel.LOAD_COMPLETE -> loading?.onComplete()
            }
        }
        setListener()
        load()
    }

    override fun onStart() {
        super.onStart()
        Logger.e("====== $TAG onStart: ========")
    }

    override fun onResume() {
        super.onResume()
        Logger.e("====== $TAG onResume: ========")
    }

    override fun onPause() {
        super.onPause()
        Logger.e("====== $TAG onPause: ========")
    }

    override fun onStop() {
        super.onStop()
        Logger.e("====== $TAG onStop: ========")
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        lifecycle.removeObserver(viewModel)
        Logger.e("====== $TAG onDestroy: ========")
    }

    abstract fun init()

    open fun setListener() {}

    abstract fun load()

    // Resolves the ViewModel class from the first generic argument of the subclass
    private fun <T> getVmClazz(): T {
        // Needs this class's direct superclass to be BaseActivity with type arguments: class
        // MainActivity : BaseActivity<MainModel, ActivityMainBinding> yields MainModel.
        val type = javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[0] as T
    }

}
