/*
 * Tells the router that paths in group "module_area" are loaded by ARouter$$Group$$module_area;
 * only the class is registered here, so that table is filled later.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_area implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_area", ARouter$$Group$$module_area.class);
  }
}
