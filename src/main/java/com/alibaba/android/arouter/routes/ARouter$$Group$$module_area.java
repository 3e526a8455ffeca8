/*
 * Registers one provider route in the "module_area" group, mapping
 * "/module_area/service.AreaService" to AreaServiceImpl so callers can obtain that service by
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltarix.module_area.impl.AreaServiceImpl;

import java.util.Map;

public class ARouter$$Group$$module_area implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.PROVIDER marks a service rather than a screen, and no parameter map is given.
    atlas.put("/module_area/service.AreaService", RouteMeta.build(RouteType.PROVIDER, AreaServiceImpl.class, "/module_area/service.areaservice", "module_area", null, -1, -2147483648));
  }
}
