/*
 * Fills the caller's route table with five activity routes in the "module_login" group, each
 * pointing at a class from module_login.ui.activity. Only AccountListActivity declares typed
 * parameters; the other four pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eltarix.module_login.ui.activity.AccountListActivity;
import com.eltarix.module_login.ui.activity.CompleteMessageActivity;
import com.eltarix.module_login.ui.activity.PhoneLoginActivity;
import com.eltarix.module_login.ui.activity.TryoutRegisterActivity;
import com.eltarix.module_login.ui.activity.UsernameLoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless group class. Calling loadInto again only re-puts equal entries under the same keys.
 */
public class ARouter$$Group$$module_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // phoneNumber carries code 8 and accountList carries code 9. The two extras are therefore
    // declared as different kinds of value, and this is the only code-9 entry in these tables.
    atlas.put("/module_login/ui.activity.AccountListActivity", RouteMeta.build(RouteType.ACTIVITY, AccountListActivity.class, "/module_login/ui.activity.accountlistactivity", "module_login", new HashMap<String, Integer>() {{put("phoneNumber", 8); put("accountList", 9); }}, -1, -2147483648));
    // Uses the same -1 priority and Integer.MIN_VALUE extra value as every other route in this
    // group.
    atlas.put("/module_login/ui.activity.CompleteMessageActivity", RouteMeta.build(RouteType.ACTIVITY, CompleteMessageActivity.class, "/module_login/ui.activity.completemessageactivity", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/ui.activity.PhoneLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/module_login/ui.activity.phoneloginactivity", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/ui.activity.TryoutRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, TryoutRegisterActivity.class, "/module_login/ui.activity.tryoutregisteractivity", "module_login", null, -1, -2147483648));
    // As with the other entries, the key keeps the class name's case ("UsernameLoginActivity"),
    // while the stored path is lowercased.
    atlas.put("/module_login/ui.activity.UsernameLoginActivity", RouteMeta.build(RouteType.ACTIVITY, UsernameLoginActivity.class, "/module_login/ui.activity.usernameloginactivity", "module_login", null, -1, -2147483648));
  }
}
