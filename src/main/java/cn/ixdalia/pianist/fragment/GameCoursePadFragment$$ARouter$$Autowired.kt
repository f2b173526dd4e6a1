/*
 * Copies the "id" and "title" strings from a GameCoursePadFragment's arguments bundle into its
 * gameId and gameTitle fields when inject is called.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import launcher.ARouter
import template.ISyringe

class `GameCoursePadFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetBean = target as GameCoursePadFragment
        // A key missing from the bundle keeps the field's current value, but a fragment with no
        // arguments bundle at all throws here.
        targetBean.gameId = targetBean.arguments!!.getString("id") ?: targetBean.gameId
        targetBean.gameTitle = targetBean.arguments!!.getString("title") ?: targetBean.gameTitle
    }
}
