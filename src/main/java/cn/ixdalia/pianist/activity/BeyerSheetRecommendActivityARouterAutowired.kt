/*
 * Fills BeyerSheetRecommendActivity.unitId and courseId from the intent extras of the same names,
 * using empty strings for missing extras. It also fetches ARouter's SerializationService. inject
 * casts its target, so it must be given that activity.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BeyerSheetRecommendActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val activity: BeyerSheetRecommendActivity = target as BeyerSheetRecommendActivity
    activity.unitId = activity.getIntent().getStringExtra("unitId") ?: ""
    activity.courseId = activity.getIntent().getStringExtra("courseId") ?: ""
  }
}
