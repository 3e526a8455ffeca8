/*
 * Maps the MineService interface name to MineServiceImpl for lookup by type; the path
 * "/module_mine/service.MineService" matches, in its original case, the key that the module_mine
 * group table registers for the same class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.eltarix.module_mine.impl.MineServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$module_mine implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.eltarix.common_base.service.MineService", RouteMeta.build(RouteType.PROVIDER, MineServiceImpl.class, "/module_mine/service.MineService", "module_mine", null, -1, -2147483648));
  }
}
