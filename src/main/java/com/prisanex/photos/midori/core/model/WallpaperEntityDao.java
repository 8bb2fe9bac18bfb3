/*
 * Maps WallpaperEntity objects to rows of the WALLPAPER_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the entity's own String id. Each field has one ordinal, and that ordinal
 * is used in four places. It is the Properties index, the column position in createTable, the
 * statement parameter (ordinal + 1) in both bindValues overloads, and the cursor column (offset +
 * ordinal) in both readEntity overloads. These four must stay aligned when a field is added or
 * moved. Every nullable field round-trips as SQL NULL, and the key comes from the entity rather
 * than from SQLite's rowid.
 */
package com.prisanex.photos.midori.core.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * The String type argument is the key type, matching the TEXT primary key column ID and the String
 * returned by getKey and readKey.
 */
public class WallpaperEntityDao extends AbstractDao<WallpaperEntity, String> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "WALLPAPER_ENTITY";

    /**
     * The first argument of each Property is its ordinal, which is the cursor column relative to
     * offset and one less than the bind index. The boolean marks the primary key, and the last
     * argument is the SQL column name used in createTable.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, so any change to the key field must also
         * change readKey, getKey, hasKey and updateKeyAfterInsert.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CollectionId = new Property(1, String.class, "collectionId", false, "COLLECTION_ID");
        public final static Property Height = new Property(2, Long.class, "height", false, "HEIGHT");
        public final static Property Width = new Property(3, Long.class, "width", false, "WIDTH");
        public final static Property Color = new Property(4, String.class, "color", false, "COLOR");
        public final static Property DownloadLocation = new Property(5, String.class, "downloadLocation", false, "DOWNLOAD_LOCATION");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property UserNameLink = new Property(7, String.class, "userNameLink", false, "USER_NAME_LINK");
        public final static Property UserPortfolio_url = new Property(8, String.class, "userPortfolio_url", false, "USER_PORTFOLIO_URL");
        public final static Property ImageUrlFull = new Property(9, String.class, "imageUrlFull", false, "IMAGE_URL_FULL");
        public final static Property ImageUrlRegular = new Property(10, String.class, "imageUrlRegular", false, "IMAGE_URL_REGULAR");
        public final static Property ImageUrlSmall = new Property(11, String.class, "imageUrlSmall", false, "IMAGE_URL_SMALL");
        /**
         * Declared Boolean but stored in an INTEGER column as 1 or 0, converted in bindValues and
         * readEntity.
         */
        public final static Property IsFavorite = new Property(12, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property Category = new Property(13, String.class, "category", false, "CATEGORY");
        /**
         * The only Integer field, so it is read with getInt while the Long fields use getLong.
         */
        public final static Property Page = new Property(14, Integer.class, "page", false, "PAGE");
        public final static Property Date = new Property(15, Long.class, "date", false, "DATE");
        public final static Property WallpaperDate = new Property(16, Long.class, "wallpaperDate", false, "WALLPAPER_DATE");
    }


    /**
     * Creates a DAO with no session, so the second base constructor's session argument is not
     * supplied.
     */
    public WallpaperEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class along with the table configuration.
     */
    public WallpaperEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "WALLPAPER_ENTITY", so calling it on an existing table does nothing instead of raising
        // an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order 0 to 16; readEntity depends on this order when it
        // reads by position. ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row whose id was
        // left unbound. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WALLPAPER_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"COLLECTION_ID\" TEXT," + // 1: collectionId
                "\"HEIGHT\" INTEGER," + // 2: height
                "\"WIDTH\" INTEGER," + // 3: width
                "\"COLOR\" TEXT," + // 4: color
                "\"DOWNLOAD_LOCATION\" TEXT," + // 5: downloadLocation
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"USER_NAME_LINK\" TEXT," + // 7: userNameLink
                "\"USER_PORTFOLIO_URL\" TEXT," + // 8: userPortfolio_url
                "\"IMAGE_URL_FULL\" TEXT," + // 9: imageUrlFull
                "\"IMAGE_URL_REGULAR\" TEXT," + // 10: imageUrlRegular
                "\"IMAGE_URL_SMALL\" TEXT," + // 11: imageUrlSmall
                "\"IS_FAVORITE\" INTEGER," + // 12: isFavorite
                "\"CATEGORY\" TEXT," + // 13: category
                "\"PAGE\" INTEGER," + // 14: page
                "\"DATE\" INTEGER," + // 15: date
                "\"WALLPAPER_DATE\" INTEGER);"); // 16: wallpaperDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For example, ifExists false yields DROP TABLE "WALLPAPER_ENTITY", which raises an SQLite
        // error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLPAPER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WallpaperEntity entity) {
        // The statement may be reused across entities, and null fields below are skipped rather
        // than bound. Clearing first makes each skipped parameter NULL instead of leaving the
        // previous entity's value in place.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so id with ordinal 0 binds at index 1, and each later
            // field binds at its ordinal plus one.
            stmt.bindString(1, id);
        }
 
        String collectionId = entity.getCollectionId();
        if (collectionId != null) {
            stmt.bindString(2, collectionId);
        }
 
        Long height = entity.getHeight();
        if (height != null) {
            // The Long is unboxed here; the null check above avoids a NullPointerException and
            // leaves the column NULL.
            stmt.bindLong(3, height);
        }
 
        Long width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(4, width);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }
 
        String downloadLocation = entity.getDownloadLocation();
        if (downloadLocation != null) {
            stmt.bindString(6, downloadLocation);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String userNameLink = entity.getUserNameLink();
        if (userNameLink != null) {
            stmt.bindString(8, userNameLink);
        }
 
        String userPortfolio_url = entity.getUserPortfolio_url();
        if (userPortfolio_url != null) {
            stmt.bindString(9, userPortfolio_url);
        }
 
        String imageUrlFull = entity.getImageUrlFull();
        if (imageUrlFull != null) {
            stmt.bindString(10, imageUrlFull);
        }
 
        String imageUrlRegular = entity.getImageUrlRegular();
        if (imageUrlRegular != null) {
            stmt.bindString(11, imageUrlRegular);
        }
 
        String imageUrlSmall = entity.getImageUrlSmall();
        if (imageUrlSmall != null) {
            stmt.bindString(12, imageUrlSmall);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // For example, true binds 1 and false binds 0, while a null Boolean leaves parameter
            // 13 unbound, which stores NULL.
            stmt.bindLong(13, isFavorite ? 1L: 0L);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(14, category);
        }
 
        Integer page = entity.getPage();
        if (page != null) {
            // The Integer is widened to long because bindLong is the only integer binder used.
            stmt.bindLong(15, page);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(16, date);
        }
 
        Long wallpaperDate = entity.getWallpaperDate();
        if (wallpaperDate != null) {
            // Index 17 is the last parameter, matching the seventeenth column WALLPAPER_DATE.
            stmt.bindLong(17, wallpaperDate);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WallpaperEntity entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // overloads must bind identical indexes and conversions, or rows would differ depending on
        // which statement type the base class uses.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String collectionId = entity.getCollectionId();
        if (collectionId != null) {
            stmt.bindString(2, collectionId);
        }
 
        Long height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(3, height);
        }
 
        Long width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(4, width);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }
 
        String downloadLocation = entity.getDownloadLocation();
        if (downloadLocation != null) {
            stmt.bindString(6, downloadLocation);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String userNameLink = entity.getUserNameLink();
        if (userNameLink != null) {
            stmt.bindString(8, userNameLink);
        }
 
        String userPortfolio_url = entity.getUserPortfolio_url();
        if (userPortfolio_url != null) {
            stmt.bindString(9, userPortfolio_url);
        }
 
        String imageUrlFull = entity.getImageUrlFull();
        if (imageUrlFull != null) {
            stmt.bindString(10, imageUrlFull);
        }
 
        String imageUrlRegular = entity.getImageUrlRegular();
        if (imageUrlRegular != null) {
            stmt.bindString(11, imageUrlRegular);
        }
 
        String imageUrlSmall = entity.getImageUrlSmall();
        if (imageUrlSmall != null) {
            stmt.bindString(12, imageUrlSmall);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // Same 1 or 0 encoding as the other overload, so readEntity's nonzero test reads it
            // back correctly.
            stmt.bindLong(13, isFavorite ? 1L: 0L);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(14, category);
        }
 
        Integer page = entity.getPage();
        if (page != null) {
            stmt.bindLong(15, page);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(16, date);
        }
 
        Long wallpaperDate = entity.getWallpaperDate();
        if (wallpaperDate != null) {
            stmt.bindLong(17, wallpaperDate);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, the ID column. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WallpaperEntity readEntity(Cursor cursor, int offset) {
        // Column i of this entity is read at offset + i, so the entity's columns can start
        // anywhere in the cursor row. For example, with offset 3, isFavorite (ordinal 12) is read
        // from cursor column 15. Each NULL column becomes a null wrapper instead of 0 or false.
        WallpaperEntity entity = new WallpaperEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // collectionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // height
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // width
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // color
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downloadLocation
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userNameLink
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userPortfolio_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imageUrlFull
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrlRegular
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageUrlSmall
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isFavorite
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // category
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // page
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // date
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // wallpaperDate
        );
        // A new instance per row; the other readEntity overload refills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WallpaperEntity entity, int offset) {
        // Overwrites every field of the passed instance, id included. A NULL column sets the field
        // to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCollectionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeight(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWidth(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadLocation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserNameLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserPortfolio_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageUrlFull(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageUrlRegular(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageUrlSmall(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Any nonzero stored value reads back as true, so only 0 gives false.
        entity.setIsFavorite(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setCategory(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Uses getInt to match the Integer type of page, while the remaining numeric fields use
        // getLong.
        entity.setPage(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDate(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        // The last column read is offset + 16, so the cursor row needs at least offset + 17
        // columns.
        entity.setWallpaperDate(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(WallpaperEntity entity, long rowId) {
        // The key is the entity's String id, not SQLite's rowid, so the rowid from the insert is
        // ignored and the id is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(WallpaperEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WallpaperEntity entity) {
        // Gives true only when the id field is set, since an entity with a null id has no key to
        // look up or update by.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write database changes back through update operations
        // for this entity type.
        return true;
    }
    
}
