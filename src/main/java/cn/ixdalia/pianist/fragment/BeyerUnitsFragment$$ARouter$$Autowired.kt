/*
 * Copies the "title" and "id" argument strings onto a BeyerUnitsFragment when ARouter calls
 * inject. Missing keys become empty strings.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BeyerUnitsFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        val substitute = target as BeyerUnitsFragment
        // The fragment must already have arguments, or the !! throws.
        substitute.title = substitute.arguments!!.getString("title").orEmpty()
        substitute.id = substitute.arguments!!.getString("id").orEmpty()
    }
}
