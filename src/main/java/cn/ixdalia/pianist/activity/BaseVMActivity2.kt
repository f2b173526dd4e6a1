package cn.ixdalia.pianist.activity

import androidx.viewbinding.ViewBinding
import cn.ixdalia.pianist.model.BaseViewModel

/**
 * The view-model base under the name some screens give it: they set their views up in
 * [initContent], which runs where the listener hook runs, before setupViews and setupData.
 */
abstract class BaseVMActivity2<VM : BaseViewModel, B : ViewBinding> : BaseVMActivity2_0<VM, B>() {
    override fun setupListeners() = initContent()
}
