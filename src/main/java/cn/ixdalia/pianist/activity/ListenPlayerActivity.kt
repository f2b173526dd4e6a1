package cn.ixdalia.pianist.activity

import app.router.PopRouter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityListenPlayerBinding
import cn.ixdalia.pianist.fragment.ListenPlayerFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Host of an ear-training unit, the target of the listen course's `pianoabc://ListenPlayer?id=`
 * links: shows [ListenPlayerFragment] for the unit `id`; the fragment puts its result page in the
 * same container.
 */
@Route(path = PopRouter.PATH_LISTEN_PLAYER)
class ListenPlayerActivity : BaseActivity2_0<ActivityListenPlayerBinding>() {

    @Autowired(name = "id")
    @JvmField
    var unitId = ""

    override fun createBinding(): ActivityListenPlayerBinding =
        ActivityListenPlayerBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_listen_player

    override fun initData() {}

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(R.id.fragment_cv) == null) {
            showFragment(R.id.fragment_cv, ListenPlayerFragment.newInstance(unitId))
        }
    }
}
