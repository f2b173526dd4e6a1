/*
 * Copies the "title" intent extra into the target's sheetTitle and keeps the current value when
 * the extra is missing.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the autowired extras of [SheetsCollectedActivity]; ARouter finds this class by its name.
 */
class `SheetsCollectedActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if the target is any other type.
    target as cn.ixdalia.pianist.activity.SheetsCollectedActivity

    target.sheetTitle = target.intent.getStringExtra("title") ?: target.sheetTitle
  }
}
