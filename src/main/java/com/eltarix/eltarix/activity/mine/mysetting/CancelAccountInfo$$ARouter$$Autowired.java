/*
 * Fills CancelAccountInfo's reason and reasonId from the string extras of the same names that
 * CancelAccountReason puts on the route; ARouter runs it when that activity calls inject.
 */
package com.eltarix.eltarix.activity.mine.mysetting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CancelAccountInfo$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CancelAccountInfo substitute = (CancelAccountInfo)target;
    substitute.reason = substitute.getIntent().getStringExtra("reason");
    substitute.reasonId = substitute.getIntent().getStringExtra("reasonId");
  }
}
