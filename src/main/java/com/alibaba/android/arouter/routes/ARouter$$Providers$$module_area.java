/*
 * Adds one lookup-by-type entry keyed by the fully qualified name of the service interface, so a
 * request by that interface resolves to AreaServiceImpl with path
 * "/module_area/service.AreaService" in group "module_area".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eltarix.module_area.impl.AreaServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_area implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.eltarix.common_base.service.AreaService", RouteMeta.build(RouteType.PROVIDER, AreaServiceImpl.class, "/module_area/service.AreaService", "module_area", null, -1, -2147483648));
  }
}
