/*
 * Maps HomeBannerBean to a twelve-column SQLite table with no primary key. The column order in
 * createTable, the Property ordinals, the bind indexes and the cursor offsets all describe one
 * layout: ordinal n is bind index n+1 and cursor column offset+n. Text columns may be NULL and are
 * left unbound when the field is null; the four int columns are NOT NULL and always bound. Any
 * column change has to touch all of these places and the schema version.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eltarix.common_base.greendao.HomeBannerBean;

/**
 * DAO for table "HOME_BANNER_BEAN".
 */
public class HomeBannerBeanDao extends AbstractDao<HomeBannerBean, Void> {

    /**
     * The CREATE and DROP strings below spell the same name out in quotes instead of using this
     * constant.
     */
    public static final String TABLENAME = "HOME_BANNER_BEAN";

    /**
     * Properties of entity HomeBannerBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * every flag is false, Id included, so ID is an ordinary column here.
         */
        public final static Property ClientType = new Property(0, String.class, "clientType", false, "CLIENT_TYPE");
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property IsDisplay = new Property(3, String.class, "isDisplay", false, "IS_DISPLAY");
        public final static Property NavigationType = new Property(4, int.class, "navigationType", false, "NAVIGATION_TYPE");
        public final static Property OuterUrl = new Property(5, String.class, "outerUrl", false, "OUTER_URL");
        public final static Property RegionCode = new Property(6, String.class, "regionCode", false, "REGION_CODE");
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
        public final static Property SubTitle = new Property(8, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property RegionType = new Property(10, int.class, "regionType", false, "REGION_TYPE");
        public final static Property BackgroundImage = new Property(11, String.class, "backgroundImage", false, "BACKGROUND_IMAGE");
    }


    /**
     * For use without a session; DaoSession uses the two-argument form.
     */
    public HomeBannerBeanDao(DaoConfig config) {
        super(config);
    }

    public HomeBannerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table; with false, it
        // throws if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_BANNER_BEAN\" (" + //
                "\"CLIENT_TYPE\" TEXT," + // 0: clientType
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"IS_DISPLAY\" TEXT," + // 3: isDisplay
                "\"NAVIGATION_TYPE\" INTEGER NOT NULL ," + // 4: navigationType
                "\"OUTER_URL\" TEXT," + // 5: outerUrl
                "\"REGION_CODE\" TEXT," + // 6: regionCode
                "\"SORT\" INTEGER NOT NULL ," + // 7: sort
                "\"SUB_TITLE\" TEXT," + // 8: subTitle
                "\"TITLE\" TEXT," + // 9: title
                "\"REGION_TYPE\" INTEGER NOT NULL ," + // 10: regionType
                "\"BACKGROUND_IMAGE\" TEXT);"); // 11: backgroundImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Quotes the table name as createTable does; IF EXISTS is added only when asked for.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_BANNER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeBannerBean entity) {
        // Clearing first matters because null strings are left unbound and an unbound parameter
        // reads as NULL; without the clear, a reused statement could carry the previous row's
        // value into this one.
        stmt.clearBindings();

        String clientType = entity.getClientType();
        if (clientType != null) {
            // Bind indexes are one-based: clientType, ordinal 0, goes to index 1.
            stmt.bindString(1, clientType);
        }
        // id fills a NOT NULL INTEGER column, so it is bound on every call with no null check.
        stmt.bindLong(2, entity.getId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        String isDisplay = entity.getIsDisplay();
        if (isDisplay != null) {
            stmt.bindString(4, isDisplay);
        }
        stmt.bindLong(5, entity.getNavigationType());

        String outerUrl = entity.getOuterUrl();
        if (outerUrl != null) {
            stmt.bindString(6, outerUrl);
        }

        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(7, regionCode);
        }
        stmt.bindLong(8, entity.getSort());

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(9, subTitle);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        // Index 11 holds regionType, ordinal 10; backgroundImage follows at 12, the last of the
        // twelve columns.
        stmt.bindLong(11, entity.getRegionType());

        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(12, backgroundImage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeBannerBean entity) {
        // Same bindings for the platform SQLiteStatement; the two overloads must stay identical,
        // or rows written through one path will differ from the other.
        stmt.clearBindings();

        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(1, clientType);
        }
        stmt.bindLong(2, entity.getId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        String isDisplay = entity.getIsDisplay();
        if (isDisplay != null) {
            stmt.bindString(4, isDisplay);
        }
        stmt.bindLong(5, entity.getNavigationType());

        String outerUrl = entity.getOuterUrl();
        if (outerUrl != null) {
            stmt.bindString(6, outerUrl);
        }

        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(7, regionCode);
        }
        stmt.bindLong(8, entity.getSort());

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(9, subTitle);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getRegionType());

        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(12, backgroundImage);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the key is always null.
        return null;
    }

    @Override
    public HomeBannerBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order.
        // offset lets the entity start at any column of a wider cursor: with offset 5, imgUrl is
        // read from column 7.
        HomeBannerBean entity = new HomeBannerBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // clientType
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isDisplay
            cursor.getInt(offset + 4), // navigationType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // outerUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // regionCode
            cursor.getInt(offset + 7), // sort
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.getInt(offset + 10), // regionType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // backgroundImage
        );
        return entity;
    }

    /**
     * Refills an existing entity in place instead of allocating one; its offsets must match those
     * of the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, HomeBannerBean entity, int offset) {
        entity.setClientType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Integer columns are read without isNull checks because createTable declares them NOT
        // NULL.
        entity.setId(cursor.getInt(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDisplay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNavigationType(cursor.getInt(offset + 4));
        entity.setOuterUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegionCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
        entity.setSubTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRegionType(cursor.getInt(offset + 10));
        entity.setBackgroundImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * The rowId from the insert is discarded because no field holds it.
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeBannerBean entity, long rowId) {
        // This table has no primary key
        return null;
    }

    @Override
    public Void getKey(HomeBannerBean entity) {
        // Returns null for every entity, since the DAO's key type is Void.
        return null;
    }

    @Override
    public boolean hasKey(HomeBannerBean entity) {
        // Rows of this table carry no key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because HomeBannerBean has setters, which the in-place readEntity relies on.
        return true;
    }

}
