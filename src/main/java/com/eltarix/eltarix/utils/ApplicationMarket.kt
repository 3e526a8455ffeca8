package com.eltarix.eltarix.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.eltarix.module_home.util.RomUtils

/**
 * Description:各大应用商店跳转判断工具类
 */
open class ApplicationMarket {
    companion object {
        //本应用的包名，用于跳转到应用商店中的详情页
        val MYAPPPAGE: String = "com.eltarix.eltarix"

        /**
         * Store package names; launchAppDetail passes one to setPackage so the intent is delivered
         * only to that store.
         */
        val ANZHI = "cn.goapk.market"
        val HUAWEISTORE = "com.huawei.appmarket"
        val XIAOMISTORE = "com.xiaomi.market"
        val OPPOSTORE = "com.oppo.market"
        val MEIZUSTORE = "com.meizu.mstore"
        val VIVOSTORE = "com.bbk.appstore"
        val APPSTORE = "com.tencent.android.qqdownloader"


        //其他应用商城 替补
        val BAIDUASSISTANT = "com.baidu.appsearch"// 百度手机助手
        val PEAPODS = "com.wandoujia.phoenix2"// 豌豆荚
        val AndroidStore = "com.hiapk.marketpho"//安卓市场
        val SLL_ASSISTANT = "com.qihoo.appstore" //360手机助手



        //系统ROM名称
        val HUAWEI = "huawei"
        /**
         * ROM names are compared with == against RomUtils.getRomName(), so only an exact,
         * case-matching string selects a branch.
         */
        val XIAOMI = "xiaomi"
        val OPPO = "oppo"
        val MEIZU = "meizu"
        val VIVO = "vivo"
        val OTHER = "other"



        /**
         * For a vendor ROM whose store is missing, or a ROM name matching none of the constants,
         * nothing is launched and url is ignored.
         */
        fun startPush(context: Context, url: String) {
            // A null or empty ROM name skips every branch.
            if (!TextUtils.isEmpty(RomUtils.getRomName())) {
                val romName: String? = RomUtils.getRomName()

                if (romName == HUAWEI) {
                    //华为
                    if (isAvilible(context, HUAWEISTORE)) {
                        //跳转到页面
                        launchAppDetail(context, MYAPPPAGE, HUAWEISTORE)
                    }
                } else if (romName == XIAOMI) {
                    //小米
                    if (isAvilible(context, XIAOMISTORE)) {
                        //跳转到页面
                        launchAppDetail(context, MYAPPPAGE, XIAOMISTORE)
                    }
                } else if (romName == OPPO) {
                    //oppo
                    if (isAvilible(context, OPPOSTORE)) {
                        //跳转到页面
                        launchAppDetail(context, MYAPPPAGE, OPPOSTORE)
                    }
                } else if (romName == MEIZU) {
                    //魅族
                    if (isAvilible(context, MEIZUSTORE)) {
                        //跳转到页面
                        launchAppDetail(context, MYAPPPAGE, MEIZUSTORE)
                    }
                } else if (romName == VIVO) {
                    //VIVO
                    if (isAvilible(context, VIVOSTORE)) {
                        //跳转到页面
                        launchAppDetail(context, MYAPPPAGE, VIVOSTORE)
                    }
                } else if (romName == OTHER) {
                    //其他
                    if (isAvilible(context, APPSTORE)) {
                        //跳转到页面
                        launchAppDetail(context, MYAPPPAGE, APPSTORE)
                    } else if (isAvilible(context, SLL_ASSISTANT)) {
                        // Reached only when APPSTORE is missing; the rest are tried in the order
                        // SLL_ASSISTANT, BAIDUASSISTANT, PEAPODS, AndroidStore, ANZHI, and the
                        // first installed one is used.
                        launchAppDetail(context, MYAPPPAGE, SLL_ASSISTANT)
                    } else if (isAvilible(context, BAIDUASSISTANT)) {
                        launchAppDetail(context, MYAPPPAGE, BAIDUASSISTANT)
                    } else if (isAvilible(context, PEAPODS)) {
                        launchAppDetail(context, MYAPPPAGE, PEAPODS)
                    } else if (isAvilible(context, AndroidStore)) {
                        launchAppDetail(context, MYAPPPAGE, AndroidStore)
                    } else if (isAvilible(context, ANZHI)) {
                        launchAppDetail(context, MYAPPPAGE, ANZHI)
                    } else {
                        // Last resort when none of the six fallback stores is installed: url opens
                        // in whatever activity handles VIEW for it.
                        val uri = Uri.parse(url)
                        val intent = Intent("android.intent.action.VIEW", uri)
                        context.startActivity(intent)
                    }
                }
            }
        }



        /**
         * 判断指定包名的应用是否已安装
         */
        fun isAvilible(context: Context, packageName: String): Boolean {
            val packageManager = context.packageManager
            //获取手机系统的所有应用包名，用一个List来装载它们
            val installedPackages = packageManager.getInstalledPackages(0)
            //创建一个List，用来装载我们需要的应用包名
            val packageNames: MutableList<String> = ArrayList()
            //遍历所有已安装应用，收集它们的包名
            if (installedPackages != null) {
                // The full list of installed package names is built before membership is checked,
                // so each call costs time in proportion to the number of installed apps.
                for (i in installedPackages.indices) {
                    val packName = installedPackages[i].packageName
                    packageNames.add(packName)
                }
            }
            //判断packageNames中是否有目标程序的包名，有TRUE没有FALSE
            return packageNames.contains(packageName)
        }


        /**
         * 启动到应用商店app详情界面
         * @param appPkg 目标App的包名
         * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，某些应//用商店可能会失败
         */
        fun launchAppDetail(mContext: Context, appPkg: String, marketPkg: String) {
            try {
                if (TextUtils.isEmpty(appPkg)) return
                val uri = Uri.parse("market://details?id=$appPkg")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg)
                }
                // NEW_TASK lets startActivity work from a non-Activity context such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                // Failures such as no activity handling the intent are caught and printed, so
                // callers get no signal that the launch failed.
                e.printStackTrace()
            }
        }



    }


}
