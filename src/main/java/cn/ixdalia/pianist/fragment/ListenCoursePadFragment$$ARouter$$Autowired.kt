/*
 * Copies the "id" argument of a ListenCoursePadFragment into its gameId, using an empty string
 * when the key is missing; the target must be that fragment type and have arguments.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ListenCoursePadFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as ListenCoursePadFragment
        substitute.gameId = substitute.arguments!!.getString("id").orEmpty()
    }
}
