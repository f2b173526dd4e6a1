/*
 * Copies the "title" argument into RhythmUnitListFragment.title, using an empty string when
 * absent; the target must be that fragment with non-null arguments.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RhythmUnitListFragment$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
override fun inject( target:Any?) {
    serializationService = ARouter.getInstance()
        .navigation(SerializationService::class.java)

    (target as RhythmUnitListFragment).title = target.arguments!!.getString("title").orEmpty()
}
}
