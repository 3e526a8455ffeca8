/*
 * Builds one DAO per entity for a single session from the master's config map. Each config is
 * cloned before its identity scope is set, so sessions with different scopes share no caches or
 * settings. Each DAO is registered under its entity class, so the generic session methods can find
 * it from an entity's class. The getters return the same DAO instances for the session's life.
 */
package com.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eltarix.common_base.greendao.HomeBannerBean;
import com.eltarix.common_base.greendao.HomeMenuBean;
import com.eltarix.common_base.greendao.TenderMesBean;

import com.greendao.HomeBannerBeanDao;
import com.greendao.HomeMenuBeanDao;
import com.greendao.TenderMesBeanDao;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig homeBannerBeanDaoConfig;
    private final DaoConfig homeMenuBeanDaoConfig;
    private final DaoConfig tenderMesBeanDaoConfig;

    private final HomeBannerBeanDao homeBannerBeanDao;
    private final HomeMenuBeanDao homeMenuBeanDao;
    private final TenderMesBeanDao tenderMesBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for an unregistered DAO class, and the clone call then throws;
        // DaoMaster's constructor registers all three.
        homeBannerBeanDaoConfig = daoConfigMap.get(HomeBannerBeanDao.class).clone();
        homeBannerBeanDaoConfig.initIdentityScope(type);

        homeMenuBeanDaoConfig = daoConfigMap.get(HomeMenuBeanDao.class).clone();
        homeMenuBeanDaoConfig.initIdentityScope(type);

        tenderMesBeanDaoConfig = daoConfigMap.get(TenderMesBeanDao.class).clone();
        tenderMesBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are ready, since each takes its config and this
        // session.
        homeBannerBeanDao = new HomeBannerBeanDao(homeBannerBeanDaoConfig, this);
        homeMenuBeanDao = new HomeMenuBeanDao(homeMenuBeanDaoConfig, this);
        tenderMesBeanDao = new TenderMesBeanDao(tenderMesBeanDaoConfig, this);

        registerDao(HomeBannerBean.class, homeBannerBeanDao);
        registerDao(HomeMenuBean.class, homeMenuBeanDao);
        registerDao(TenderMesBean.class, tenderMesBeanDao);
    }

    public HomeBannerBeanDao getHomeBannerBeanDao() {
        return homeBannerBeanDao;
    }

    public HomeMenuBeanDao getHomeMenuBeanDao() {
        return homeMenuBeanDao;
    }

    public TenderMesBeanDao getTenderMesBeanDao() {
        return tenderMesBeanDao;
    }

}
