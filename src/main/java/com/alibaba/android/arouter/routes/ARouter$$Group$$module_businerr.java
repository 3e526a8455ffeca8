/*
 * Registers one provider route in the "module_businerr" group, which resolves
 * "/module_businerr/service.BusinessService" to BusinessServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltarix.module_business.impl.BusinessServiceImpl;

import java.util.Map;

public class ARouter$$Group$$module_businerr implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string "module_businerr" differs from the implementation's module_business
    // package. Lookups must spell it as in the key.
    atlas.put("/module_businerr/service.BusinessService", RouteMeta.build(RouteType.PROVIDER, BusinessServiceImpl.class, "/module_businerr/service.businessservice", "module_businerr", null, -1, -2147483648));
  }
}
