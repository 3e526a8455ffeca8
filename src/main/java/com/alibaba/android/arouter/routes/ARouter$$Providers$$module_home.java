/*
 * Adds one lookup-by-type entry keyed by the HomePageService interface's fully qualified name,
 * resolving to HomePageServiceImpl under path "/module_home/service.HomePageService" in group
 * "module_home"; the stored path keeps its mixed case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eltarix.module_home.impl.HomePageServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_home implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.eltarix.common_base.service.HomePageService", RouteMeta.build(RouteType.PROVIDER, HomePageServiceImpl.class, "/module_home/service.HomePageService", "module_home", null, -1, -2147483648));
  }
}
