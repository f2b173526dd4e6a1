/*
 * Injects the fragment's sheetId from its "id" argument, using an empty string when it is missing,
 * and first stores the SerializationService that ARouter returns.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ZeroBasedDetailsFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ZeroBasedDetailsFragment
        val sheetId = substitute.arguments!!.getString("id")
        substitute.sheetId = sheetId ?: ""
    }
}
