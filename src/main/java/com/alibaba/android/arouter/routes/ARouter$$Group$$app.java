/*
 * Fills a caller-supplied route table with fourteen activity routes in the "app" group. Each entry
 * maps a mixed-case route key to a RouteMeta holding the activity class, a lowercased copy of the
 * path, the group name and an optional map of parameter types. No state is kept between calls, so
 * a second call only overwrites the same keys with equal entries. Lookups must match the key
 * exactly as written, because the lowercased form exists only inside the stored RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltarix.eltarix.MainActivity;
import com.eltarix.eltarix.activity.HomeActivity;
import com.eltarix.eltarix.activity.login.ExperimentActivity;
import com.eltarix.eltarix.activity.login.FindPwdByUserActivity;
import com.eltarix.eltarix.activity.login.ForgetPwdActivity;
import com.eltarix.eltarix.activity.mine.InformationActivity;
import com.eltarix.eltarix.activity.mine.mysetting.AccountSecurity;
import com.eltarix.eltarix.activity.mine.mysetting.CancelAccountExamine;
import com.eltarix.eltarix.activity.mine.mysetting.CancelAccountInfo;
import com.eltarix.eltarix.activity.mine.mysetting.CancelAccountReason;
import com.eltarix.eltarix.activity.mine.mysetting.MySetting;
import com.eltarix.eltarix.activity.subscription.activity.AddBusinessActivity;
import com.eltarix.eltarix.activity.subscription.activity.AddProjectActivity;
import com.eltarix.eltarix.activity.subscription.activity.AddTenderActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so ARouter can ask this class for every route in the "app" group. The
 * class has no fields.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * The map passed in is owned by the caller. Each put replaces any earlier entry with the same
   * key, and no key repeats within this method.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry here passes -1 and -2147483648 (Integer.MIN_VALUE) as the last two build
    // arguments, which RouteMeta keeps as its priority and extra values. A null parameter map
    // means the route declares no typed parameters.
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
    atlas.put("/app/activity.HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/activity.homeactivity", "app", null, -1, -2147483648));
    // The parameter map gives each injectable extra name an integer type code. Here only codes 0
    // and 8 occur: findPwdByEmail and findPwdByPhone share one code, and the other three names
    // share the other. The double-brace form builds an anonymous HashMap subclass whose
    // initializer runs the five puts.
    atlas.put("/app/activity.login.ExperimentActivity", RouteMeta.build(RouteType.ACTIVITY, ExperimentActivity.class, "/app/activity.login.experimentactivity", "app", new HashMap<String, Integer>() {{put("findPwdByEmail", 0); put("findPwdPhone", 8); put("findPwdByPhone", 0); put("findPwdEmail", 8); put("username", 8); }}, -1, -2147483648));
    atlas.put("/app/activity.login.FindPwdByUserActivity", RouteMeta.build(RouteType.ACTIVITY, FindPwdByUserActivity.class, "/app/activity.login.findpwdbyuseractivity", "app", null, -1, -2147483648));
    // Declares the same five names and codes as the ExperimentActivity entry. The two maps are
    // separate objects, so editing one leaves the other route unchanged.
    atlas.put("/app/activity.login.ForgetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/app/activity.login.forgetpwdactivity", "app", new HashMap<String, Integer>() {{put("findPwdByEmail", 0); put("findPwdPhone", 8); put("findPwdByPhone", 0); put("findPwdEmail", 8); put("username", 8); }}, -1, -2147483648));
    atlas.put("/app/activity.mine.InformationActivity", RouteMeta.build(RouteType.ACTIVITY, InformationActivity.class, "/app/activity.mine.informationactivity", "app", null, -1, -2147483648));
    // Keys under activity.mine.mysetting end in the bare class name, for example
    // "/app/activity.mine.mysetting.AccountSecurity". That is the string a lookup must use.
    atlas.put("/app/activity.mine.mysetting.AccountSecurity", RouteMeta.build(RouteType.ACTIVITY, AccountSecurity.class, "/app/activity.mine.mysetting.accountsecurity", "app", null, -1, -2147483648));
    atlas.put("/app/activity.mine.mysetting.CancelAccountExamine", RouteMeta.build(RouteType.ACTIVITY, CancelAccountExamine.class, "/app/activity.mine.mysetting.cancelaccountexamine", "app", null, -1, -2147483648));
    // Both reason and reasonId carry code 8, the same code username uses above, so the two are
    // declared as the same kind of value.
    atlas.put("/app/activity.mine.mysetting.CancelAccountInfo", RouteMeta.build(RouteType.ACTIVITY, CancelAccountInfo.class, "/app/activity.mine.mysetting.cancelaccountinfo", "app", new HashMap<String, Integer>() {{put("reason", 8); put("reasonId", 8); }}, -1, -2147483648));
    atlas.put("/app/activity.mine.mysetting.CancelAccountReason", RouteMeta.build(RouteType.ACTIVITY, CancelAccountReason.class, "/app/activity.mine.mysetting.cancelaccountreason", "app", null, -1, -2147483648));
    atlas.put("/app/activity.mine.mysetting.MySetting", RouteMeta.build(RouteType.ACTIVITY, MySetting.class, "/app/activity.mine.mysetting.mysetting", "app", null, -1, -2147483648));
    // The three subscription routes keep the repeated "activity" segment from the class package,
    // as in "/app/activity.subscription.activity.AddBusinessActivity".
    atlas.put("/app/activity.subscription.activity.AddBusinessActivity", RouteMeta.build(RouteType.ACTIVITY, AddBusinessActivity.class, "/app/activity.subscription.activity.addbusinessactivity", "app", null, -1, -2147483648));
    atlas.put("/app/activity.subscription.activity.AddProjectActivity", RouteMeta.build(RouteType.ACTIVITY, AddProjectActivity.class, "/app/activity.subscription.activity.addprojectactivity", "app", null, -1, -2147483648));
    atlas.put("/app/activity.subscription.activity.AddTenderActivity", RouteMeta.build(RouteType.ACTIVITY, AddTenderActivity.class, "/app/activity.subscription.activity.addtenderactivity", "app", null, -1, -2147483648));
  }
}
