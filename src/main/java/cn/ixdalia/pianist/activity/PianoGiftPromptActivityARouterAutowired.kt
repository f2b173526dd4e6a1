/*
 * Copies the intent extras of PianoGiftPromptActivity into its deviceNo and pianoVerify fields
 * when ARouter injects it.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.pojo.PianoVerifyBean
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PianoGiftPromptActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PianoGiftPromptActivity
    // A missing extra keeps the field's current value.
    substitute.deviceNo = substitute.getIntent().getStringExtra("deviceNo") ?:
        substitute.deviceNo
    // This is null when the extra is absent, and a Serializable of another type makes the cast
    // throw.
    substitute.pianoVerify = substitute.getIntent().getSerializableExtra("pianoVerify") as
        PianoVerifyBean?
  }
}
