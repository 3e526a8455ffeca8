/*
 * Builds each table's class name from the ARouter$$ prefix, creates it by reflection and lets it
 * fill one of the Warehouse maps: roots add group classes to groupsIndex, provider tables add
 * entries to providersIndex. Tables are loaded one at a time, and a failed one is logged without
 * stopping the rest.
 */
package com.alibaba.android.arouter.core;

import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * Puts the route tables into ARouter's index. ARouter finds them by scanning the app's dex files or
 * through calls a Gradle plugin injects, which load each table by its class name; neither exists in
 * this build, so the names are listed here and loaded the same way. Called before ARouter.init,
 * whose own start-up already looks up ARouter's interceptor service (group "arouter"). Where a scan
 * also finds them, the same entries are put twice.
 */
public class RouteTables {
  /**
   * Each entry must name a class that implements IRouteRoot or IProviderGroup, because anything
   * that is not a root is cast to IProviderGroup.
   */
  private static final String[] TABLES = {
      "Root$$arouterapi", "Root$$app", "Root$$module_home", "Root$$module_login", "Root$$module_mine",
      "Root$$module_area", "Root$$module_business", "Root$$module_schedule",
      "Providers$$arouterapi", "Providers$$module_home", "Providers$$module_mine", "Providers$$module_area",
      "Providers$$module_business", "Providers$$module_schedule"};

  public static void load() {
    for (String table : TABLES) {
      try {
        // Needs a public no-argument constructor; a missing class or constructor ends up in the
        // catch below.
        Object loader = Class.forName("com.alibaba.android.arouter.routes.ARouter$$" + table).getConstructor().newInstance();
        if (loader instanceof IRouteRoot) {
          ((IRouteRoot) loader).loadInto(Warehouse.groupsIndex);
        } else {
          ((IProviderGroup) loader).loadInto(Warehouse.providersIndex);
        }
      } catch (ReflectiveOperationException e) {
        // A table that is not in the build leaves its paths and providers unresolved.
        Log.e("ARouter::", "route table ARouter$$" + table + " not loaded", e);
      }
    }
  }
}
