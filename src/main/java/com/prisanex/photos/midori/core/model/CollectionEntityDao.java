/*
 * Maps CollectionEntity objects to rows of a SQLite table for greenDAO. createTable and dropTable
 * manage the table, the two bindValues overloads write an entity's fields into a statement, and
 * readKey and the readEntity overloads read a cursor row back. The string id is the key
 * throughout, so the SQLite row id from an insert is never used as the key. All of these steps
 * share one column numbering, set out in Properties, and must change together.
 */
package com.prisanex.photos.midori.core.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTION_ENTITY", in the form of WallpaperEntityDao. Columns follow the
 * parameter order of CollectionEntity's full constructor, so readEntity passes them straight in.
 */
public class CollectionEntityDao extends AbstractDao<CollectionEntity, String> {

    /**
     * Must equal the name in the SQL of createTable and dropTable, which spell it out rather than
     * use this constant.
     */
    public static final String TABLENAME = "COLLECTION_ENTITY";

    /**
     * Ordinals 0 to 14 match the column order in createTable, the bind slots (ordinal + 1) and the
     * cursor offsets in readEntity. Id is the primary key.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, whether it is the primary key,
         * and column name. Id is a String key, so entities supply their own ids.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        /**
         * This is the only primitive field: int matches the NOT NULL column, while the other
         * columns are nullable and use boxed or String types.
         */
        public final static Property TotalPhotos = new Property(3, int.class, "totalPhotos", false, "TOTAL_PHOTOS");
        public final static Property Color = new Property(4, String.class, "color", false, "COLOR");
        public final static Property Likes = new Property(5, Long.class, "likes", false, "LIKES");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property UserPortfolio_url = new Property(8, String.class, "userPortfolio_url", false, "USER_PORTFOLIO_URL");
        public final static Property UserImageUrl = new Property(9, String.class, "userImageUrl", false, "USER_IMAGE_URL");
        public final static Property ImageUrlFull = new Property(10, String.class, "imageUrlFull", false, "IMAGE_URL_FULL");
        public final static Property ImageUrlRegular = new Property(11, String.class, "imageUrlRegular", false, "IMAGE_URL_REGULAR");
        public final static Property ImageUrlSmall = new Property(12, String.class, "imageUrlSmall", false, "IMAGE_URL_SMALL");
        public final static Property Page = new Property(13, Integer.class, "page", false, "PAGE");
        public final static Property Date = new Property(14, Long.class, "date", false, "DATE");
    }


    /**
     * There are two constructors for greenDAO's base class, one without a DaoSession and one with
     * it.
     */
    public CollectionEntityDao(DaoConfig config) {
        super(config);
    }

    public CollectionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "COLLECTION_ENTITY"
        // (...), which does nothing when the table already exists; with false, a second call
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order follows the Properties ordinals. TOTAL_PHOTOS is the only non-key NOT
        // NULL column, and ID, as TEXT PRIMARY KEY NOT NULL, rejects a row without an id.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"TOTAL_PHOTOS\" INTEGER NOT NULL ," + // 3: totalPhotos
                "\"COLOR\" TEXT," + // 4: color
                "\"LIKES\" INTEGER," + // 5: likes
                "\"USER_ID\" TEXT," + // 6: userId
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"USER_PORTFOLIO_URL\" TEXT," + // 8: userPortfolio_url
                "\"USER_IMAGE_URL\" TEXT," + // 9: userImageUrl
                "\"IMAGE_URL_FULL\" TEXT," + // 10: imageUrlFull
                "\"IMAGE_URL_REGULAR\" TEXT," + // 11: imageUrlRegular
                "\"IMAGE_URL_SMALL\" TEXT," + // 12: imageUrlSmall
                "\"PAGE\" INTEGER," + // 13: page
                "\"DATE\" INTEGER);"); // 14: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "COLLECTION_ENTITY", which does
        // nothing when the table is absent; with false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionEntity entity) {
        // Clearing first lets a statement be reused: a field skipped below because it is null then
        // binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // The slot is ordinal + 1 because SQL bind indexes start at 1. A null id leaves slot 1
            // NULL, which the NOT NULL primary key rejects, so the id must be set before an
            // insert.
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        // This is bound without a check because the primitive int cannot be null and the column is
        // NOT NULL.
        stmt.bindLong(4, entity.getTotalPhotos());

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }

        Long likes = entity.getLikes();
        if (likes != null) {
            // The boxed Long is unboxed here only after the null check.
            stmt.bindLong(6, likes);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }

        String userPortfolio_url = entity.getUserPortfolio_url();
        if (userPortfolio_url != null) {
            stmt.bindString(9, userPortfolio_url);
        }

        String userImageUrl = entity.getUserImageUrl();
        if (userImageUrl != null) {
            stmt.bindString(10, userImageUrl);
        }

        String imageUrlFull = entity.getImageUrlFull();
        if (imageUrlFull != null) {
            stmt.bindString(11, imageUrlFull);
        }

        String imageUrlRegular = entity.getImageUrlRegular();
        if (imageUrlRegular != null) {
            stmt.bindString(12, imageUrlRegular);
        }

        String imageUrlSmall = entity.getImageUrlSmall();
        if (imageUrlSmall != null) {
            stmt.bindString(13, imageUrlSmall);
        }

        Integer page = entity.getPage();
        if (page != null) {
            // The Integer page is widened to long for bindLong; for example, page 3 stores 3 in
            // column PAGE.
            stmt.bindLong(14, page);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(15, date);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionEntity entity) {
        // This binds the same slots as the DatabaseStatement overload above, but for a raw
        // SQLiteStatement. A change to one overload must be made in the other.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        stmt.bindLong(4, entity.getTotalPhotos());

        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }

        Long likes = entity.getLikes();
        if (likes != null) {
            stmt.bindLong(6, likes);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }

        String userPortfolio_url = entity.getUserPortfolio_url();
        if (userPortfolio_url != null) {
            stmt.bindString(9, userPortfolio_url);
        }

        String userImageUrl = entity.getUserImageUrl();
        if (userImageUrl != null) {
            stmt.bindString(10, userImageUrl);
        }

        String imageUrlFull = entity.getImageUrlFull();
        if (imageUrlFull != null) {
            stmt.bindString(11, imageUrlFull);
        }

        String imageUrlRegular = entity.getImageUrlRegular();
        if (imageUrlRegular != null) {
            stmt.bindString(12, imageUrlRegular);
        }

        String imageUrlSmall = entity.getImageUrlSmall();
        if (imageUrlSmall != null) {
            stmt.bindString(13, imageUrlSmall);
        }

        Integer page = entity.getPage();
        if (page != null) {
            stmt.bindLong(14, page);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(15, date);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0. The offset lets the entity's columns start later in the
        // row; for example, offset 15 reads the id from cursor column 15.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CollectionEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order, matching the full constructor. Each nullable
        // column is checked with isNull first so that SQL NULL becomes Java null rather than
        // whatever getInt or getLong returns for NULL; totalPhotos skips the check because its
        // column is NOT NULL.
        CollectionEntity entity = new CollectionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.getInt(offset + 3), // totalPhotos
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // color
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // likes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userPortfolio_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userImageUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrlFull
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageUrlRegular
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imageUrlSmall
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // page
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // date
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectionEntity entity, int offset) {
        // Fills an existing entity from the same columns, as greenDAO's refresh does, overwriting
        // every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check is needed, because the NOT NULL column always holds a value.
        entity.setTotalPhotos(cursor.getInt(offset + 3));
        entity.setColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLikes(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserPortfolio_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImageUrlFull(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageUrlRegular(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImageUrlSmall(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPage(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDate(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CollectionEntity entity, long rowId) {
        // The key is the entity's own string id, so the rowId passed in is ignored.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(CollectionEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CollectionEntity entity) {
        // Unlike getKey, this reads from the entity, so the entity must not be null; an entity
        // whose id is unset counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
