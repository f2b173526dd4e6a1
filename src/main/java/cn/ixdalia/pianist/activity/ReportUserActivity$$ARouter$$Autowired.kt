/*
 * Injects ReportUserActivity's userId from the launching intent's "userId" extra. The current
 * value is kept when that extra is absent.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ReportUserActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a ReportUserActivity, or this cast throws ClassCastException.
    val substitute: ReportUserActivity = target as ReportUserActivity
    substitute.userId = substitute.getIntent().getStringExtra("userId") ?: substitute.userId
  }
}
