package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.ixdalia.pianist.model.BaseViewModel
import me.jessyan.autosize.internal.CustomAdapt

/** The same base under the name some fragments give it. */
typealias BaseVMFragment2<VM, B> = BaseVMFragment2_0<VM, B>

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

    // Subclasses give their binding as createBinding, inflateBinding or bindingInflater.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B = bindingInflater(inflater, container)

    open fun bindingInflater(inflater: LayoutInflater, container: ViewGroup?): B =
        throw NotImplementedError("${javaClass.simpleName} gives no binding")

    override fun initData() {}

    /** Subclasses that don't override this set their views up in initView, onInitView, onSetup. */
    override fun initViews() {
        initView()
        onInitView()
        onSetup()
        onDataReady()
    }

    /** Subclasses that don't override this observe in observeData, startObserve, observeViewModels. */
    override fun initListeners() {
        observeData()
        startObserve()
        observeViewModels()
    }

    open fun initView() {}
    open fun onInitView() {}
    open fun onSetup() {}
    open fun onDataReady() {}
    open fun observeData() {}
    open fun startObserve() {}
    open fun observeViewModels() {}
}
