/*
 * Keeps per-user local caches of home menu entries, home banners and message notices in greenDAO
 * tables, and converts between the stored entity classes and the app's HomeMenuitem and
 * TenderListBean models. One shared instance is reached through the companion's tenderDao, and
 * creatGrenndao must run first to open the user's database and fill the three DAO fields. Menu and
 * banner writes clear their table and then insert the whole list, and their reads copy every row
 * back into new HomeMenuitem objects. Message methods do nothing while the message DAO is unset,
 * and getAllData turns the stored messages into date-labelled groups.
 */
package com.eltarix.common_base.greendao

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.Log
import com.greendao.DaoMaster
import com.greendao.HomeBannerBeanDao
import com.greendao.HomeMenuBeanDao
import com.greendao.TenderMesBeanDao
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.bean.HomeMenuitem
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.DrawableOrStringUtils
import java.text.SimpleDateFormat

class MyGreenDao {
    /**
     * All three are assigned only in creatGrenndao. The menu and banner methods use them without
     * checking, so calling those first throws for an uninitialized lateinit property, while the
     * message methods check isInitialized first.
     */
    lateinit var tenderMsgDao: TenderMesBeanDao//消息公告实体类
    lateinit var homeMenuDao: HomeMenuBeanDao//首页菜单
    lateinit var bannerDao: HomeBannerBeanDao//首页banner
    companion object {
        @SuppressLint("StaticFieldLeVak")
        private var myGreenDao: MyGreenDao? = null

        /**
         * Creates the single instance on first read and returns that same instance afterwards. The
         * JvmName keeps this getter's JVM name from clashing with the getTenderDao() function
         * below.
         */
        val tenderDao: MyGreenDao
            @JvmName("tenderDaoInstance") get() {
                if (myGreenDao == null) {
                    if (myGreenDao == null) myGreenDao = MyGreenDao()
                }
                return myGreenDao!!
            }

        fun getTenderDao(): MyGreenDao = tenderDao

    }

    //创建Greendao
    fun creatGrenndao(userId: String) {
        // The database name is the fixed prefix followed by userId, so different user ids open
        // different databases. Calling this again points all three DAO fields at the new session.
        val devOpenHelper = DaoMaster.newDevSession(
            BaseApplication.context,
            "qlm_hsitory$userId"
        )
        tenderMsgDao = devOpenHelper!!.tenderMesBeanDao
        homeMenuDao = devOpenHelper.homeMenuBeanDao
        bannerDao = devOpenHelper.homeBannerBeanDao


    }

    //---------------------------------------------------------------------------------------------------
    //--------------------------------------首页菜单操作的开始---------------------------------------------
    //---------------------------------------------------------------------------------------------------
    //首页菜单（添加）
    fun insertMenu(menuBena: List<HomeMenuitem>) {
        // Clearing first makes the table hold exactly the given list, so an empty list leaves the
        // table empty.
        homeMenuDao.deleteAll()//添加之前先删除缓存的数据
        for (i in menuBena.indices) {
            val menuData = HomeMenuBean()
            val menuBean: HomeMenuitem = menuBena[i]
            menuData?.setClientType(menuBean.clientType)
            menuData?.setId(menuBean.id)
            menuData?.setImgUrl(menuBean.imgUrl)
            menuData?.setIsDisplay(menuBean.isDisplay)
            // navigationType and regionType are stored as text and parsed back with toInt in
            // getMenu, so they must round-trip as decimal integers. For example, 3 is stored as
            // "3" and read back as 3.
            menuData?.setNavigationType("" + menuBean.navigationType)
            menuData?.setOuterUrl(menuBean.outerUrl)
            menuData?.setRegionCode(menuBean.regionCode)
            menuData?.setSort(menuBean.sort)
            menuData?.setSubTitle(menuBean.subTitle)
            menuData?.setTitle(menuBean.title)
            menuData?.setRegionType(menuBean.regionType.toString() + "")

            homeMenuDao.insert(menuData)
        }
    }

    // Property form of getMenu(), read as tenderDao.menu by HomePageFragment.
    val menu: List<HomeMenuitem>
        /**
         * The JvmName avoids a JVM clash with getMenu(), and each read queries the database again.
         */
        @JvmName("menuList") get() = getMenu()

    //获取首页菜单的数据
    fun getMenu(): List<HomeMenuitem> {
        Log.e("TAG", "请求了数据库")
        var list: List<HomeMenuBean> =
            homeMenuDao.queryBuilder().build().list() as List<HomeMenuBean>
        var list1 = ArrayList<HomeMenuitem>()
        for (i in list.indices) {
            // Built by reflection, so HomeMenuitem needs an accessible no-argument constructor.
            // Each row yields a fresh object, in the order the query returns the rows.
            val menuBean = HomeMenuitem::class.java.newInstance()
            val bean: HomeMenuBean = list[i]
            menuBean.clientType = bean.getClientType()
            menuBean.id = bean.getId()
            menuBean.imgUrl = bean.getImgUrl()
            menuBean.isDisplay = bean.getIsDisplay()
            menuBean.navigationType = bean.getNavigationType().toInt()
            menuBean.outerUrl = bean.getOuterUrl()
            menuBean.regionCode = bean.getRegionCode()
            menuBean.sort = bean.getSort()
            menuBean.subTitle = bean.getSubTitle()
            menuBean.title = bean.getTitle()
            menuBean.regionType = bean.getRegionType().toInt()
            list1.add(menuBean)
        }
        return list1
    }


    //---------------------------------------------------------------------------------------------------
    //--------------------------------------首页菜单操作的结束---------------------------------------------
    //---------------------------------------------------------------------------------------------------


    //---------------------------------------------------------------------------------------------------
    //--------------------------------------首页Banner操作的开始---------------------------------------------
    //---------------------------------------------------------------------------------------------------

    //首页Banner（添加）
    fun insertBanner(bannerBena: List<HomeMenuitem>, drawableList: List<Drawable>) {
        // Uses the same replace-all approach as insertMenu. If a later item throws, the items
        // inserted before it stay in the table after this delete.
        bannerDao.deleteAll()//添加之前先删除缓存的数据
        for (i in bannerBena.indices) {
            var bannerData = HomeBannerBean()
            val menuBean = bannerBena[i]
            bannerData.setClientType(menuBean.clientType)
            bannerData.setId(menuBean.id)
            bannerData.setImgUrl(menuBean.imgUrl)
            bannerData.setIsDisplay(menuBean.isDisplay)
            // A null navigationType or regionType throws here, which stops the loop at that item.
            bannerData.setNavigationType(menuBean.navigationType ?: throw NullPointerException())
            bannerData.setOuterUrl(menuBean.outerUrl)
            bannerData.setRegionCode(menuBean.regionCode)
            bannerData.setSort(menuBean.sort)
            bannerData.setSubTitle(menuBean.subTitle)
            bannerData.setTitle(menuBean.title)
            bannerData.setRegionType(menuBean.regionType ?: throw NullPointerException())
            // drawableList is read by the same index, so it needs at least as many entries as
            // bannerBena. The image is stored as bytes and comes back as backgroundImage from
            // getBannerList.
            bannerData.setBackgroundImage(DrawableOrStringUtils.drawableToByte(drawableList?.get(i)!!))
            println("-------------------------ifjoavnjinbivn---------------------------" + "_" + "添加")

            bannerDao.insert(bannerData)
        }
    }


    //获取首页Banner的数据
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getBannerList(): List<HomeMenuitem> {
        var list: List<HomeBannerBean> =
            bannerDao.queryBuilder().build().list() as List<HomeBannerBean>
        var list1 = ArrayList<HomeMenuitem>()
        for (i in list.indices) {
            // Unlike getMenu, the fields are copied with no string parsing, and the stored image
            // bytes are copied as well.
            val menuBean = HomeMenuitem::class.java.newInstance()
            val bean: HomeBannerBean = list[i]
            menuBean.clientType = bean.getClientType()
            menuBean.id = bean.getId()
            menuBean.imgUrl = bean.getImgUrl()
            menuBean.isDisplay = bean.getIsDisplay()
            menuBean.navigationType = bean.getNavigationType()
            menuBean.outerUrl = bean.getOuterUrl()
            menuBean.regionCode = bean.getRegionCode()
            menuBean.sort = bean.getSort()
            menuBean.subTitle = bean.getSubTitle()
            menuBean.title = bean.getTitle()
            menuBean.regionType = bean.getRegionType()
            menuBean.backgroundImage = bean.getBackgroundImage()
            list1.add(menuBean)
        }
        // Logs the row count under the same marker text that insertBanner prints for each insert.
        println("-------------------------ifjoavnjinbivn---------------------------" + "_" + list1.size)
        return list1
    }

    //---------------------------------------------------------------------------------------------------
    //--------------------------------------首页Banner操作的结束---------------------------------------------
    //---------------------------------------------------------------------------------------------------


    //---------------------------------------------------------------------------------------------------
    //--------------------------------------消息公告操作的开始---------------------------------------------
    //---------------------------------------------------------------------------------------------------


    //消息公告（添加），超过1000条时先删除最早的一条
    fun getinsert(myDao: TenderMesBean) {
        Log.e("TAG", "添加数据的ID" + myDao.getContentId())
        val list = getquestAll()
        // With 1000 stored rows, one row is removed before the new one is added, which keeps the
        // count at 1000. The removed row is the first in getquestAll's order. While tenderMsgDao
        // is unset the list is empty and the insert is skipped, so the call has no effect.
        if (list.size >= 1000) {
            if (this::tenderMsgDao.isInitialized) tenderMsgDao.delete(list[0])
        }
        if (this::tenderMsgDao.isInitialized) tenderMsgDao.insert(myDao)
    }


    //历史消息记录数据-删除一个
    fun getdelet(myDao: TenderMesBean) {
        // This method and the following message methods do nothing until creatGrenndao has run.
        if (this::tenderMsgDao.isInitialized) tenderMsgDao.delete(myDao)
    }

    //历史消息数据删除所有
    fun deletAll() {
        if (this::tenderMsgDao.isInitialized) {
            tenderMsgDao.deleteAll()
        }
    }

    //历史消息数据-更新一个
    fun getupdata(myDao: TenderMesBean) {
        if (this::tenderMsgDao.isInitialized) tenderMsgDao.update(myDao)
    }

    //查询所有历史消息数据
    fun getquestAll(): List<TenderMesBean> {
        // Returns an empty list instead of throwing before creatGrenndao. No ordering is set on
        // the query, so callers get rows in the order the query returns them.
        return if (this::tenderMsgDao.isInitialized) tenderMsgDao.queryBuilder().list() else ArrayList()
    }

    // Property form of getAllData(), read as tenderDao.allData by HistoryFragment.
    val allData: List<TenderMesBeans>
        /**
         * The JvmName avoids a JVM clash with getAllData(), and each read rebuilds the groups from
         * the database.
         */
        @JvmName("allDataList") get() = getAllData()

    //获取按日期分组的消息公告数据
    @SuppressLint("SimpleDateFormat")
    fun getAllData(): List<TenderMesBeans> {
        val list = getquestAll()
        // These formatters build the group label. A record from today gives "今天 " plus month-day
        // and weekday. A record for which AllPowerfulUtil.isYesterday is true gives "昨天 " plus the
        // same parts. Any other record gives the full year-month-day plus weekday.
        val yMd = SimpleDateFormat("yyyy年MM月dd日")
        val md = SimpleDateFormat("MM月dd日")
        val week = SimpleDateFormat("EEEE")
        val list2 = java.util.ArrayList<TenderMesBeans>()
        if (list.isNotEmpty()) {
            // Compares the exact stored t_date values of the first and last records. When they are
            // equal, every record goes into one group labelled from the first record, and the
            // records keep their order.
            if (list[0].t_date == list[list.size - 1].t_date) {//首尾时间相同
                val dateBeans = TenderMesBeans()
                if (DateUtils.isToday(list[0].t_date)) dateBeans.time =
                    "今天 " + md.format(list[0].t_date) + " " + week.format(list[0].t_date) else if (AllPowerfulUtil.isYesterday(list[0].t_date)) dateBeans.time =
                    "昨天 " + md.format(list[0].t_date) + " " + week.format(list[0].t_date) else dateBeans.time =
                    yMd.format(list[0].t_date) + " " + week.format(list[0].t_date)
                for (ci in list.indices) {
                    val mTenderListBean =
                        TenderListBean(
                            list[ci].content,
                            list[ci].title,
                            list[ci].updateTime,
                            list[ci].contentId,
                            list[ci].areaName,
                            list[ci].enshrineCode,
                            list[ci].readContent,
                            list[ci].infoType
                        )
                    dateBeans.listData.add(dateBeans.listData.size, mTenderListBean)
                }
                list2.add(list2.size, dateBeans)
            } else {//首尾时间不同，按日期分组
                // Otherwise each record's label is computed and compared only with the last group,
                // so only consecutive records with equal labels merge. For example, labels A, A,
                // B, A produce the groups A(2), B(1), A(1).
                for (i in list.indices) {
                    val dateBeans = TenderMesBeans()
                    if (DateUtils.isToday(list[i].t_date)) dateBeans.time =
                        "今天 " + md.format(list[i].t_date) + " " + week.format(list[i].t_date) else if (AllPowerfulUtil.isYesterday(
                            list[i].t_date
                        )
                    ) dateBeans.time =
                        "昨天 " + md.format(list[i].t_date) + " " + week.format(list[i].t_date) else dateBeans.time =
                        yMd.format(list[i].t_date) + " " + week.format(list[i].t_date)
                    val mTenderListBean =
                        TenderListBean(
                            list[i].content,
                            list[i].title,
                            list[i].updateTime,
                            list[i].contentId,
                            list[i].areaName,
                            list[i].enshrineCode,
                            list[i].readContent,
                            list[i].infoType
                        )
                    // Filling dateBeans matters only when it becomes a new group. On a merge the
                    // record is appended to the previous group and dateBeans is discarded.
                    dateBeans.listData.add(dateBeans.listData.size, mTenderListBean)
                    if (list2.size > 0) {
                        val dateBean = list2[list2.size - 1]
                        if (dateBean.time == dateBeans.time) {
                            dateBean.listData.add(
                                dateBean.listData.size,
                                mTenderListBean
                            )
                        } else {
                            list2.add(list2.size, dateBeans)
                        }
                    } else {
                        list2.add(list2.size, dateBeans)
                    }
                }
            }
        }
        // The result is empty when no messages are stored or the message DAO is unset.
        return list2
    }

    //---------------------------------------------------------------------------------------------------
    //--------------------------------------消息公告操作的结束---------------------------------------------
    //---------------------------------------------------------------------------------------------------
}
