/*
 * Maps the ScheduleService interface name to ScheduleServiceImpl for lookup by type; its path
 * equals the key that the module_schedule group table uses, while that table stores the
 * lower-cased form as the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eltarix.module_schedule.impl.ScheduleServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_schedule implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.eltarix.common_base.service.ScheduleService", RouteMeta.build(RouteType.PROVIDER, ScheduleServiceImpl.class, "/module_schedule/service.ScheduleService", "module_schedule", null, -1, -2147483648));
  }
}
