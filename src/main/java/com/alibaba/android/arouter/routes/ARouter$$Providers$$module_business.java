/*
 * Adds one lookup-by-type entry keyed by the service interface's fully qualified name, resolving
 * to BusinessServiceImpl; its path and group use "module_businerr", the same group name that the
 * matching root class registers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eltarix.module_business.impl.BusinessServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_business implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.eltarix.common_base.service.BusinessService", RouteMeta.build(RouteType.PROVIDER, BusinessServiceImpl.class, "/module_businerr/service.BusinessService", "module_businerr", null, -1, -2147483648));
  }
}
