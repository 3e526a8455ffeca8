/*
 * Registers the group name "module_businerr" to its route table class, so a path whose first
 * segment is that name loads ARouter$$Group$$module_businerr on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_business implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_businerr", ARouter$$Group$$module_businerr.class);
  }
}
