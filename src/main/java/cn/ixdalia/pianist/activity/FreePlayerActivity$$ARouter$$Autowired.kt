/*
 * Copies the "title" string extra from a FreePlayerActivity's launching intent into its title
 * field when ARouter calls inject. The target must be that activity, because the cast throws for
 * anything else.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FreePlayerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        val substitute = target as FreePlayerActivity

        substitute.title = substitute.intent.getStringExtra("title")
    }
}
