/*
 * Chooses a vendor push channel from the device ROM name and forwards init and register to it. One
 * shared instance, created lazily through the holder class, keeps a single pushManager field.
 * Whichever vendor branch runs first fills that field, and later calls reuse it. init only acts on
 * Huawei ROMs. register dispatches to the Huawei, Oppo, Xiaomi or Vivo managers, and sends Meizu
 * and other ROMs to JPush. unRegister does nothing.
 */
package com.eltarix.module_home.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.eltarix.common_base.base.BaseApplication;
import com.eltarix.common_base.util.SpUtils;
import com.eltarix.module_home.push.huawei.HuaweiPushManager;
import com.eltarix.module_home.push.oppo.OppoPushManager;
import com.eltarix.module_home.push.vivo.VivoPushManager;
import com.eltarix.module_home.push.xiaomi.XiaomiPushManager;
import com.eltarix.module_home.util.RomUtils;

public class PushProxy implements PushInterface {
    /**
     * Preference key, and not final. HuaweiPushReceiver stores PUSH_POPULAR_ROM under it once a
     * token arrives.
     */
    public static String PUSH_ROM = "push_rom";

    public static final String HUAWEI = "huawei";
    public static final String MEIZU = "meizu";
    public static final String OPPO = "oppo";
    public static final String XIAOMI = "xiaomi";
    public static final String VIVO = "vivo";
    public static final String OTHER = "other";
    public static final String PUSH_TO_SERVER__FAIL = "push_to_server_fial";

    public static final int PUSH_OTHER_ROM = 1;
    public static final int PUSH_POPULAR_ROM = 2;

    /**
     * Assigned only when null, so the first vendor manager set here stays for all later init and
     * register calls.
     */
    PushInterface pushManager;

    /**
     * IodHolder
     */
    private static class PushProxyHolder {
        /**
         * Created when the holder class first loads, on the first getInstance call, so creation is
         * lazy and class loading runs it once.
         */
        private static PushProxy instance = new PushProxy();
    }

    private PushProxy() {
    }

    public static PushProxy getInstance() {
        return PushProxyHolder.instance;
    }

    /**
     * Acts only when the ROM name equals HUAWEI. Any other ROM, including an empty name, leaves
     * init a no-op.
     */
    public void init() {

        //初始化厂商推送
        if (!TextUtils.isEmpty(RomUtils.getRomInfo().getName()) && TextUtils.equals(RomUtils.getRomInfo().getName(), HUAWEI)) {
            huaweiInit();
        }

    }

    private void huaweiInit() {
        if (pushManager == null) {
            pushManager = HuaweiPushManager.getInstance();
            Log.e("TAG", "huawei push manager init");
        }

        // Runs on every call, even when pushManager was already set, so repeated init calls reach
        // the manager's init again.
        pushManager.init();

    }

    @Override
    public void register(Context context) {
        //初始化推送
        if (!TextUtils.isEmpty(RomUtils.getRomName())) {

            // Switches on the ROM name string. An unmatched name falls to default and registers
            // nothing. MEIZU and OTHER both end in the JPush path.
            switch (RomUtils.getRomName()) {
                case HUAWEI:
                    huaweiRegister(context);
                    Log.i("PHONECODE", "huawei");
                    break;

                case MEIZU:
                    meizuRegister(context);
                    Log.i("PHONECODE", "meizu");
                    break;

                case OPPO:
                    oppoRegister(context);
                    Log.i("PHONECODE", "oppo");
                    break;

                case XIAOMI:
                    xiaomiRegister(context);
                    Log.i("PHONECODE", "xiaomi");
                    break;
                case VIVO:
                    vivoRegister(context);
                    Log.i("TAG", "vivo");
                    break;

                case OTHER:
                    jPushRegister(context);
                    Log.i("PHONECODE", "other");
                    break;

                default:
                    break;
            }
        }

    }

    private void jPushRegister(Context context) {
        Log.e("TAG", "other push manager register");
        // Debug mode is switched on for each registration. The ID is then read through
        // BaseApplication.instanse rather than through the passed context.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        String registrationID = JPushInterface.getRegistrationID(BaseApplication.instanse);
        Log.i("TAG", "极光RegistrationID                 注册时候拿到" + registrationID);
        SpUtils instance = SpUtils.Companion.getInstance();
        // Only null is filtered out, so an empty ID is still written under JpushId.
        if (registrationID != null) {
            instance.putString("JpushId", registrationID);
        }
    }

    private void oppoRegister(Context context) {
        Log.e("TAG", "oppo push manager register");

        if (pushManager == null) {
            pushManager = OppoPushManager.getInstance();
        }

        pushManager.register(context);
    }

    private void xiaomiRegister(Context context) {

        Log.e("TAG", "xiaomi push manager register");

        if (pushManager == null) {
            pushManager = XiaomiPushManager.getInstance();
        }

        pushManager.register(context);
    }

    private void huaweiRegister(Context context) {
        Log.e("TAG", "huawei push manager register");

        if (pushManager == null) {
            pushManager = HuaweiPushManager.getInstance();
        }

        pushManager.register(context);
    }

    private void meizuRegister(Context context) {
        // Meizu has no manager of its own here and reuses the JPush registration.
        jPushRegister(context);
    }

    private void vivoRegister(Context context) {
        if (pushManager == null) {
            pushManager = VivoPushManager.getInstance();
        }
        pushManager.register(context);
    }

    @Override
    public void unRegister(Context context) {

    }

}
