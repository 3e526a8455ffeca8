/*
 * Fills the caller's route table for the "module_home" group with thirty-one entries: one provider
 * route for HomePageServiceImpl and thirty activity routes. Each put builds a RouteMeta from the
 * route type, target class, lowercased path, group name and optional parameter types. Only the
 * PreviewActivity entry declares parameters. Key prefixes are not uniform: most use
 * "ui.activity.", but some use "ui/.activity." or "ui/activity.activity.", and one uses
 * "activity.login.". Callers therefore copy keys exactly rather than building them from class
 * names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltarix.module_home.impl.HomePageServiceImpl;
import com.eltarix.module_home.ui.activity.BigCustomersActivity;
import com.eltarix.module_home.ui.activity.EamineProjectActivity;
import com.eltarix.module_home.ui.activity.EamineProjectDetailsActivity;
import com.eltarix.module_home.ui.activity.EnterpriseDetailsActivity;
import com.eltarix.module_home.ui.activity.EnterpriseZoneActivity;
import com.eltarix.module_home.ui.activity.FreeTenderActivity;
import com.eltarix.module_home.ui.activity.LinkRecordActivity;
import com.eltarix.module_home.ui.activity.LoseActivity;
import com.eltarix.module_home.ui.activity.NationalProjectActivity;
import com.eltarix.module_home.ui.activity.NativeEamineProjectDetailsActivity;
import com.eltarix.module_home.ui.activity.NativeProjectActivity;
import com.eltarix.module_home.ui.activity.NativeProjectDetailsActivtiy;
import com.eltarix.module_home.ui.activity.NewestTenderActivity;
import com.eltarix.module_home.ui.activity.OpenValueAddedActivity;
import com.eltarix.module_home.ui.activity.PictureShowActivity;
import com.eltarix.module_home.ui.activity.PreviewActivity;
import com.eltarix.module_home.ui.activity.PurchaseDetailsActivity;
import com.eltarix.module_home.ui.activity.PurchasingActivity;
import com.eltarix.module_home.ui.activity.RecommendCompanyActivity;
import com.eltarix.module_home.ui.activity.SearchActivity;
import com.eltarix.module_home.ui.activity.SearchEamineProjectActivity;
import com.eltarix.module_home.ui.activity.SearchNationalProjectActivity;
import com.eltarix.module_home.ui.activity.SearchNewestTenderActivity;
import com.eltarix.module_home.ui.activity.SearchSupplyMarkeActivity;
import com.eltarix.module_home.ui.activity.SearchTenderPurchaseActivity;
import com.eltarix.module_home.ui.activity.SupplyMarketActivity;
import com.eltarix.module_home.ui.activity.TenderAddressActivity;
import com.eltarix.module_home.ui.activity.TenderPurchaseActivity;
import com.eltarix.module_home.ui.activity.UniversalWebView;
import com.eltarix.module_home.ui.activity.XieyiActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless group class. Its only job is to copy this group's routes into whatever map it is
 * given.
 */
public class ARouter$$Group$$module_home implements IRouteGroup {
  /**
   * The puts are independent of one another. Their order would matter only if two keys collided,
   * in which case the later put wins, and no key here repeats.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // XieyiActivity is imported from the ui.activity package, yet its key sits under
    // "activity.login". The key therefore does not follow the class's location, and moving the
    // class leaves the string unchanged.
    atlas.put("/module_home/activity.login.XieyiActivity", RouteMeta.build(RouteType.ACTIVITY, XieyiActivity.class, "/module_home/activity.login.xieyiactivity", "module_home", null, -1, -2147483648));
    // The only provider in this group. Its key names service.HomePageService, while the registered
    // class is HomePageServiceImpl.
    atlas.put("/module_home/service.HomePageService", RouteMeta.build(RouteType.PROVIDER, HomePageServiceImpl.class, "/module_home/service.homepageservice", "module_home", null, -1, -2147483648));
    // Like every entry here except one, this uses -1 as priority, Integer.MIN_VALUE as the extra
    // value, and no parameter map.
    atlas.put("/module_home/ui.activity.BigCustomersActivity", RouteMeta.build(RouteType.ACTIVITY, BigCustomersActivity.class, "/module_home/ui.activity.bigcustomersactivity", "module_home", null, -1, -2147483648));
    // The "Eamine" spelling is the same in the class name and the key. The stored path is the
    // lowercase form ending in "eamineprojectdetailsactivity".
    atlas.put("/module_home/ui.activity.EamineProjectDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, EamineProjectDetailsActivity.class, "/module_home/ui.activity.eamineprojectdetailsactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.EnterpriseDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseDetailsActivity.class, "/module_home/ui.activity.enterprisedetailsactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.FreeTenderActivity", RouteMeta.build(RouteType.ACTIVITY, FreeTenderActivity.class, "/module_home/ui.activity.freetenderactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.LinkRecordActivity", RouteMeta.build(RouteType.ACTIVITY, LinkRecordActivity.class, "/module_home/ui.activity.linkrecordactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.LoseActivity", RouteMeta.build(RouteType.ACTIVITY, LoseActivity.class, "/module_home/ui.activity.loseactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.NationalProjectActivity", RouteMeta.build(RouteType.ACTIVITY, NationalProjectActivity.class, "/module_home/ui.activity.nationalprojectactivity", "module_home", null, -1, -2147483648));
    // Key and path copy the class name letter for letter, so a lookup spelled any other way finds
    // no entry.
    atlas.put("/module_home/ui.activity.NativeEamineProjectDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, NativeEamineProjectDetailsActivity.class, "/module_home/ui.activity.nativeeamineprojectdetailsactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.NativeProjectActivity", RouteMeta.build(RouteType.ACTIVITY, NativeProjectActivity.class, "/module_home/ui.activity.nativeprojectactivity", "module_home", null, -1, -2147483648));
    // The key keeps the class's own spelling "NativeProjectDetailsActivtiy". A lookup has to use
    // that exact sequence of letters.
    atlas.put("/module_home/ui.activity.NativeProjectDetailsActivtiy", RouteMeta.build(RouteType.ACTIVITY, NativeProjectDetailsActivtiy.class, "/module_home/ui.activity.nativeprojectdetailsactivtiy", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.NewestTenderActivity", RouteMeta.build(RouteType.ACTIVITY, NewestTenderActivity.class, "/module_home/ui.activity.newesttenderactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.OpenValueAddedActivity", RouteMeta.build(RouteType.ACTIVITY, OpenValueAddedActivity.class, "/module_home/ui.activity.openvalueaddedactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.PictureShowActivity", RouteMeta.build(RouteType.ACTIVITY, PictureShowActivity.class, "/module_home/ui.activity.pictureshowactivity", "module_home", null, -1, -2147483648));
    // The only route in this group with a parameter map. Both previewUrl and previewTitle carry
    // type code 8, the same code the other groups give to names such as username and phoneNumber.
    atlas.put("/module_home/ui.activity.PreviewActivity", RouteMeta.build(RouteType.ACTIVITY, PreviewActivity.class, "/module_home/ui.activity.previewactivity", "module_home", new HashMap<String, Integer>() {{put("previewUrl", 8); put("previewTitle", 8); }}, -1, -2147483648));
    atlas.put("/module_home/ui.activity.PurchaseDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PurchaseDetailsActivity.class, "/module_home/ui.activity.purchasedetailsactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.PurchasingActivity", RouteMeta.build(RouteType.ACTIVITY, PurchasingActivity.class, "/module_home/ui.activity.purchasingactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.RecommendCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendCompanyActivity.class, "/module_home/ui.activity.recommendcompanyactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/module_home/ui.activity.searchactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.SearchEamineProjectActivity", RouteMeta.build(RouteType.ACTIVITY, SearchEamineProjectActivity.class, "/module_home/ui.activity.searcheamineprojectactivity", "module_home", null, -1, -2147483648));
    // The key follows the class spelling "SearchSupplyMarkeActivity", not the "SupplyMarket"
    // spelling of the route two lines below.
    atlas.put("/module_home/ui.activity.SearchSupplyMarkeActivity", RouteMeta.build(RouteType.ACTIVITY, SearchSupplyMarkeActivity.class, "/module_home/ui.activity.searchsupplymarkeactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.SupplyMarketActivity", RouteMeta.build(RouteType.ACTIVITY, SupplyMarketActivity.class, "/module_home/ui.activity.supplymarketactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.TenderAddressActivity", RouteMeta.build(RouteType.ACTIVITY, TenderAddressActivity.class, "/module_home/ui.activity.tenderaddressactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui.activity.TenderPurchaseActivity", RouteMeta.build(RouteType.ACTIVITY, TenderPurchaseActivity.class, "/module_home/ui.activity.tenderpurchaseactivity", "module_home", null, -1, -2147483648));
    // UniversalWebView is routed like the others as an ACTIVITY, even though its name lacks the
    // Activity suffix.
    atlas.put("/module_home/ui.activity.UniversalWebView", RouteMeta.build(RouteType.ACTIVITY, UniversalWebView.class, "/module_home/ui.activity.universalwebview", "module_home", null, -1, -2147483648));
    // The "ui/." prefix adds a slash, so the text after "/module_home/" spans two path segments:
    // "ui" and ".activity.SearchNationalProjectActivity". The path argument repeats this in
    // lowercase.
    atlas.put("/module_home/ui/.activity.SearchNationalProjectActivity", RouteMeta.build(RouteType.ACTIVITY, SearchNationalProjectActivity.class, "/module_home/ui/.activity.searchnationalprojectactivity", "module_home", null, -1, -2147483648));
    // Shares the "ui/." prefix of the previous entry. The group argument is still "module_home",
    // matching the key's first segment.
    atlas.put("/module_home/ui/.activity.SearchNewestTenderActivity", RouteMeta.build(RouteType.ACTIVITY, SearchNewestTenderActivity.class, "/module_home/ui/.activity.searchnewesttenderactivity", "module_home", null, -1, -2147483648));
    atlas.put("/module_home/ui/.activity.SearchTenderPurchaseActivity", RouteMeta.build(RouteType.ACTIVITY, SearchTenderPurchaseActivity.class, "/module_home/ui/.activity.searchtenderpurchaseactivity", "module_home", null, -1, -2147483648));
    // The "ui/activity.activity." prefix repeats "activity", giving the full key
    // "/module_home/ui/activity.activity.EamineProjectActivity".
    atlas.put("/module_home/ui/activity.activity.EamineProjectActivity", RouteMeta.build(RouteType.ACTIVITY, EamineProjectActivity.class, "/module_home/ui/activity.activity.eamineprojectactivity", "module_home", null, -1, -2147483648));
    // The final entry. Its group argument "module_home" matches the first key segment of all
    // thirty-one routes in this method.
    atlas.put("/module_home/ui/activity.activity.EnterpriseZoneActivity", RouteMeta.build(RouteType.ACTIVITY, EnterpriseZoneActivity.class, "/module_home/ui/activity.activity.enterprisezoneactivity", "module_home", null, -1, -2147483648));
  }
}
