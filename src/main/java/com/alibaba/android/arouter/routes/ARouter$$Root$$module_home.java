/*
 * Adds one key, "module_home", to the group index passed in; when RouteTables.load and a scan both
 * run it, the second put stores the same class again, so the index is unchanged.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps "module_home" to its group class. Paths such as "/module_home/ui/.activity..." belong to the same group, since the group is the first path segment.
 */
public class ARouter$$Root$$module_home implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_home", ARouter$$Group$$module_home.class);
  }
}
