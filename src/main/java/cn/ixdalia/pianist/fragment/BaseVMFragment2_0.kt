package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.ixdalia.pianist.model.BaseViewModel
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseVMFragment2_0<VM : BaseViewModel, B: ViewBinding> : BaseFragment<B>(), CustomAdapt {

    lateinit var mViewModel: VM

    /** [mViewModel], under the name the subclasses read. */
    val viewModel: VM get() = mViewModel
    /**
     * This cache is separate from the one in BaseVMFragment and is cleared in onDestroyView.
     */
    private val ownViewCache = mutableMapOf<Int, View?>()

    override fun clearViewCache() {
        ownViewCache.clear()
    }

    override fun findCachedView(viewId: Int): View? {
        return ownViewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { ownViewCache[viewId] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before delegating, so mViewModel is initialised while the base class's
        // onViewCreated runs.
        mViewModel = createViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    abstract fun createViewModel(): VM

}
