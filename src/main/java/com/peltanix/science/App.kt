package com.peltanix.science

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.peltanix.science.base.MainApplication
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

/**
 * The Application: screen metrics in px that the views size themselves with, the app-wide view
 * model, the main-thread handler and the activity that is in front (set by MainActivity). It
 * extends the Java screens' MainApplication, so one object serves both.
 */
class App : MainApplication() {

    override fun onCreate() {
        super.onCreate()
        // Set first, because lateinit context throws if it is read before onCreate, and
        // Config.baseUrl reads it.
        App.context = this
        handler = Handler(Looper.getMainLooper())
        val dm = resources.displayMetrics
        density = dm.density
        scaledDensity = dm.scaledDensity
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        val statusId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Runs after density is set, since px uses it. If the system dimension is not found, 24dp
        // converted to px is used.
        statusHeight = if (statusId > 0) resources.getDimensionPixelSize(statusId) else px(24f)
        titleHeight = px(44f)
        border = px(16f)
        radius = px(6f).toFloat()
        // MMKV must be initialized before any instance is opened.
        MMKV.initialize(this)
        appViewModel = AppViewModel()
    }

    companion object {
        lateinit var context: Context
        lateinit var appViewModel: AppViewModel
        var handler: Handler? = null
        var density = 1f
        var scaledDensity = 1f
        var screenWidth = 0
        var screenHeight = 0
        var statusHeight = 0
        var titleHeight = 0
        var border = 0
        var radius = 0f

        private var mActivity: WeakReference<Activity>? = null

        val activity: Activity?
            get() = mActivity?.get()

        fun setActivity(activity: Activity?) {
            // A weak reference, so a destroyed activity is not kept alive; activity then reads
            // null.
            mActivity = if (activity == null) null else WeakReference(activity)
        }

        /**
         * Rounds half up. For example, 6dp at density 2.625 gives 15.75 + 0.5 = 16.25, which
         * becomes 16.
         */
        fun px(dp: Float): Int = (dp * density + 0.5f).toInt()

        fun px(dp: Int): Int = px(dp.toFloat())
    }
}
