/*
 * Registers the route table for the "module_mine" group: one provider and nine activities, each
 * keyed by path and pointing at the class to instantiate or open. The router hands its map to
 * loadInto when a path in this group is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltarix.module_mine.impl.MineServiceImpl;
import com.eltarix.module_mine.ui.activity.BrowsingHistoryActivity;
import com.eltarix.module_mine.ui.activity.CompetitorMonitoringActivity;
import com.eltarix.module_mine.ui.activity.MyInvoiceRecordActivity;
import com.eltarix.module_mine.ui.activity.MyTenderRecordActivity;
import com.eltarix.module_mine.ui.activity.NoVipUserServiceActivity;
import com.eltarix.module_mine.ui.activity.ProjectAdministrationActivity;
import com.eltarix.module_mine.ui.activity.ProjectTrackingActivity;
import com.eltarix.module_mine.ui.activity.VipServiceExplainActivity;
import com.eltarix.module_mine.ui.activity.VipUserServiceActivity;

import java.util.Map;

public class ARouter$$Group$$module_mine implements IRouteGroup {
  /**
   * Fills the caller's map in place; a put replaces any entry already under the same key, so a
   * path that another group also puts keeps whichever loaded last.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only PROVIDER entry, so its path yields a MineServiceImpl instance rather than a
    // screen; the third argument is the key lower-cased, and the fourth repeats the key's first
    // segment.
    atlas.put("/module_mine/service.MineService", RouteMeta.build(RouteType.PROVIDER, MineServiceImpl.class, "/module_mine/service.mineservice", "module_mine", null, -1, -2147483648));
    // Every activity entry has this shape: the key "/module_mine/ui.activity.<ClassName>", that
    // key lower-cased as the stored path, a null parameter map, and the same -1 and -2147483648
    // values as above.
    atlas.put("/module_mine/ui.activity.BrowsingHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, BrowsingHistoryActivity.class, "/module_mine/ui.activity.browsinghistoryactivity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/ui.activity.CompetitorMonitoringActivity", RouteMeta.build(RouteType.ACTIVITY, CompetitorMonitoringActivity.class, "/module_mine/ui.activity.competitormonitoringactivity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/ui.activity.MyInvoiceRecordActivity", RouteMeta.build(RouteType.ACTIVITY, MyInvoiceRecordActivity.class, "/module_mine/ui.activity.myinvoicerecordactivity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/ui.activity.MyTenderRecordActivity", RouteMeta.build(RouteType.ACTIVITY, MyTenderRecordActivity.class, "/module_mine/ui.activity.mytenderrecordactivity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/ui.activity.NoVipUserServiceActivity", RouteMeta.build(RouteType.ACTIVITY, NoVipUserServiceActivity.class, "/module_mine/ui.activity.novipuserserviceactivity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/ui.activity.ProjectAdministrationActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectAdministrationActivity.class, "/module_mine/ui.activity.projectadministrationactivity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/ui.activity.ProjectTrackingActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectTrackingActivity.class, "/module_mine/ui.activity.projecttrackingactivity", "module_mine", null, -1, -2147483648));
    atlas.put("/module_mine/ui.activity.VipServiceExplainActivity", RouteMeta.build(RouteType.ACTIVITY, VipServiceExplainActivity.class, "/module_mine/ui.activity.vipserviceexplainactivity", "module_mine", null, -1, -2147483648));
    // All ten keys are distinct, so no put in this method overwrites another from the same method.
    atlas.put("/module_mine/ui.activity.VipUserServiceActivity", RouteMeta.build(RouteType.ACTIVITY, VipUserServiceActivity.class, "/module_mine/ui.activity.vipuserserviceactivity", "module_mine", null, -1, -2147483648));
  }
}
