/*
 * A routed screen that gets its layout and a Koin-provided SheetViewModel, with all three setup
 * hooks left empty.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityLikingSheetPlayersBinding
import cn.ixdalia.pianist.model.SheetViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/LikingSheetPlays")
class LikingSheetPlaysActivity: BaseVMActivity<SheetViewModel, ActivityLikingSheetPlayersBinding>() {

    override fun getLayoutResId(): Int =
        R.layout.activity_liking_sheet_players

    /**
     * Paging fields start at page 1, a page size of 20 and loading false.
     */
    var page = 1
    var pageSize = 20
    var loading = false

    override fun initOnce() {

    }

    override fun initView() {

    }

    override fun initEvents() {

    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }
}
