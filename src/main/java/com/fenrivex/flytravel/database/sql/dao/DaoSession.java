/*
 * Builds the DAOs of one session. The registered config is cloned so this session gets its own
 * identity scope of the given type, and the DAO is registered under CityInfo.class so
 * getDao(CityInfo.class) finds it.
 */
package com.fenrivex.flytravel.database.sql.dao;

import android.database.sqlite.SQLiteDatabase;

import com.fenrivex.flytravel.model.sql.CityInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database session.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        DaoConfig cityInfoDaoConfig = daoConfigMap.get(CityInfoDao.class).clone();
        cityInfoDaoConfig.initIdentityScope(type);

        CityInfoDao cityInfoDao = new CityInfoDao(cityInfoDaoConfig, this);

        registerDao(CityInfo.class, cityInfoDao);
    }
}
