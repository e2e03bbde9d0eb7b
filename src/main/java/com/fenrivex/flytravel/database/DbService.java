package com.fenrivex.flytravel.database;

import android.content.Context;

import com.fenrivex.flytravel.app.FlyApplication;
import com.fenrivex.flytravel.database.sql.dao.DaoMaster;
import com.fenrivex.flytravel.database.sql.dao.DaoSession;
import com.fenrivex.flytravel.utils.finals.Configure;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * Database access for one entity class. All instances share one session over the database
 * Configure.DATABASE_NAME, opened on first use.
 */
public class DbService<T> {

    private static Context dbContext;
    private static DaoSession daoSession;

    private final AbstractDao<T, ?> dao;

    @SuppressWarnings("unchecked")
    private DbService(Class<T> clazz) {
        dao = (AbstractDao<T, ?>) getDaoSession().getDao(clazz);
    }

    public static synchronized <T> DbService<T> getInstance(Class<T> clazz) {
        Context context = FlyApplication.getContext();
        // A new application object (a new process, or a new test) opens the database again.
        if (dbContext != context) {
            dbContext = context;
            daoSession = null;
        }
        return new DbService<>(clazz);
    }

    private static DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(dbContext,
                    Configure.DATABASE_NAME, null);
            // No identity scope: a city read from one group must stay a separate object from
            // the same city in another group.
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession(IdentityScopeType.None);
        }
        return daoSession;
    }

    public QueryBuilder<T> getQueryBuilder() {
        return dao.queryBuilder();
    }

    public void deleteByQuery(DeleteQuery<T> query) {
        query.executeDeleteWithoutDetachingEntities();
    }

    public List<T> queryTLists(WhereCondition cond, WhereCondition... condMore) {
        return dao.queryBuilder().where(cond, condMore).list();
    }

    public void saveTLists(List<T> list) {
        dao.insertInTx(list);
    }

    public void saveTBean(T bean) {
        dao.insert(bean);
    }
}
