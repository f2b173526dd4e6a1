/*
 * Hosts the tongue drum player screen. It gets a SheetViewModel from Koin and inflates its
 * binding, while its view, data and listener setup hooks do nothing.
 */
package cn.ixdalia.pianist.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.FragmentTongueDrumPlayerBinding
import cn.ixdalia.pianist.model.SheetViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TongueDrumPlayerFragment(
    private var sheetId: String? = null
) : BaseVMFragment2_0<SheetViewModel, FragmentTongueDrumPlayerBinding>() {

    companion object {
        /**
         * Passes the sheet id straight into the constructor field.
         */
        fun newInstance(sheetId: String?) = TongueDrumPlayerFragment(sheetId)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTongueDrumPlayerBinding {
        // Does not attach to the container, because the fragment's view is attached by the
        // fragment manager.
        return FragmentTongueDrumPlayerBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

    }

    override fun initData() {

    }

    override fun initListeners() {

    }

}
