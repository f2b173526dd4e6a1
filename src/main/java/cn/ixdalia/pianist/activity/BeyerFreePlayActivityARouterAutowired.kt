/*
 * Copies the "id" intent extra into BeyerFreePlayActivity.freePlayId, using an empty string when
 * the extra is missing. inject casts its target, so it must be given that activity.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BeyerFreePlayActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val activity: BeyerFreePlayActivity = target as BeyerFreePlayActivity
    activity.freePlayId = activity.getIntent().getStringExtra("id") ?: ""
  }
}
