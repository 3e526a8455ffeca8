/*
 * Injects HomeActivity's tab services. inject casts its target, asks ARouter for each service
 * implementation by interface type and writes each one straight into the activity's field, so
 * those fields must be visible to this class. It has to run before the activity uses any of the
 * services.
 */
package com.eltarix.eltarix.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltarix.common_base.service.AreaService;
import com.eltarix.common_base.service.BusinessService;
import com.eltarix.common_base.service.HomePageService;
import com.eltarix.common_base.service.MineService;
import com.eltarix.common_base.service.ScheduleService;

/**
 * Fills HomeActivity's five tab services by type from the providers tables; called through ARouter
 * inject. A service whose provider is not registered stays null.
 */
public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    // A target that is not a HomeActivity makes this cast throw ClassCastException.
    HomeActivity substitute = (HomeActivity)target;
    // Each assignment stands alone, so a missing service does not stop the others from being
    // filled.
    substitute.homePageService = ARouter.getInstance().navigation(HomePageService.class);
    substitute.scheduleService = ARouter.getInstance().navigation(ScheduleService.class);
    substitute.businessService = ARouter.getInstance().navigation(BusinessService.class);
    substitute.areaService = ARouter.getInstance().navigation(AreaService.class);
    substitute.mineService = ARouter.getInstance().navigation(MineService.class);
  }
}
