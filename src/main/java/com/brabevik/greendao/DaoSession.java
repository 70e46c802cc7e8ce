package com.brabevik.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final ComicDao comicDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The shared config is cloned so each session gets its own identity scope.
        DaoConfig comicDaoConfig = daoConfigMap.get(ComicDao.class).clone();
        comicDaoConfig.initIdentityScope(type);
        comicDao = new ComicDao(comicDaoConfig, this);
        // Lets session-level calls that take a Comic find this DAO.
        registerDao(Comic.class, comicDao);
    }

    public ComicDao getComicDao() {
        return comicDao;
    }
}
