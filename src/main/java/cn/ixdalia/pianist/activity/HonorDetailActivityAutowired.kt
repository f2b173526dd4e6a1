/*
 * Injects the route's "title" extra into HonorDetailActivity for ARouter's autowiring and keeps
 * the field's current value when the extra is missing.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HonorDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast assumes inject is only called with a HonorDetailActivity.
        val substitute = target as HonorDetailActivity

            substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title

    }
}
