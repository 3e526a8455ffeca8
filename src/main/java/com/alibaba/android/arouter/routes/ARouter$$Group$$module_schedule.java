/*
 * Registers the "module_schedule" group's two routes, a ScheduleServiceImpl provider and the
 * AddExamineActivity screen, into the map the router passes when that group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltarix.module_schedule.impl.ScheduleServiceImpl;
import com.eltarix.module_schedule.ui.activity.AddExamineActivity;

import java.util.Map;

public class ARouter$$Group$$module_schedule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_schedule/service.ScheduleService", RouteMeta.build(RouteType.PROVIDER, ScheduleServiceImpl.class, "/module_schedule/service.scheduleservice", "module_schedule", null, -1, -2147483648));
    // As with the provider entry, the stored path is the key lower-cased, and the group argument
    // repeats the key's first segment.
    atlas.put("/module_schedule/ui.activity.AddExamineActivity", RouteMeta.build(RouteType.ACTIVITY, AddExamineActivity.class, "/module_schedule/ui.activity.addexamineactivity", "module_schedule", null, -1, -2147483648));
  }
}
