/*
 * Per-session container for the two DAOs, each built from its own copy of the config that
 * DaoMaster registered.
 */
package com.prisanex.photos.midori.core.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectionEntityDaoConfig;
    private final DaoConfig wallpaperEntityDaoConfig;

    private final CollectionEntityDao collectionEntityDao;
    private final WallpaperEntityDao wallpaperEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope, chosen by type, is not
        // shared with other sessions made from the same map.
        collectionEntityDaoConfig = daoConfigMap.get(CollectionEntityDao.class).clone();
        collectionEntityDaoConfig.initIdentityScope(type);

        wallpaperEntityDaoConfig = daoConfigMap.get(WallpaperEntityDao.class).clone();
        wallpaperEntityDaoConfig.initIdentityScope(type);

        collectionEntityDao = new CollectionEntityDao(collectionEntityDaoConfig, this);
        wallpaperEntityDao = new WallpaperEntityDao(wallpaperEntityDaoConfig, this);

        // Registering each DAO by entity class lets the generic session methods route an entity to
        // its DAO.
        registerDao(CollectionEntity.class, collectionEntityDao);
        registerDao(WallpaperEntity.class, wallpaperEntityDao);
    }

    public void clear() {
        // Empties only the in-memory identity caches; rows in the database are untouched.
        collectionEntityDaoConfig.clearIdentityScope();
        wallpaperEntityDaoConfig.clearIdentityScope();
    }

    public CollectionEntityDao getCollectionEntityDao() {
        return collectionEntityDao;
    }

    public WallpaperEntityDao getWallpaperEntityDao() {
        return wallpaperEntityDao;
    }

}
