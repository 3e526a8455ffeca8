/*
 * Maps HomeMenuBean objects to rows of a keyless SQLite table with eleven columns, through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity's fields into an insert or update statement, and the two readEntity
 * methods turn a cursor row back into an entity. All of them share one column order, fixed by the
 * Property ordinals: ordinal n is bound at statement index n+1 and read at cursor column offset+n.
 * The key methods always give null or false, because no column is a key.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eltarix.common_base.greendao.HomeMenuBean;

/**
 * DAO for table "HOME_MENU_BEAN".
 */
public class HomeMenuBeanDao extends AbstractDao<HomeMenuBean, Void> {

    /**
     * Must equal the table name quoted in createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "HOME_MENU_BEAN";

    /**
     * Properties of entity HomeMenuBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal. It must match the column's position in
         * createTable, its bind index minus one and its cursor offset, so reordering one of them
         * means reordering all four.
         */
        public final static Property ClientType = new Property(0, String.class, "clientType", false, "CLIENT_TYPE");
        /**
         * Despite the name, the fourth argument is false: ID is a plain NOT NULL column, not a
         * primary key, so no property here is the key and the DAO's key type is Void.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property IsDisplay = new Property(3, String.class, "isDisplay", false, "IS_DISPLAY");
        public final static Property NavigationType = new Property(4, String.class, "navigationType", false, "NAVIGATION_TYPE");
        public final static Property OuterUrl = new Property(5, String.class, "outerUrl", false, "OUTER_URL");
        public final static Property RegionCode = new Property(6, String.class, "regionCode", false, "REGION_CODE");
        public final static Property Sort = new Property(7, int.class, "sort", false, "SORT");
        public final static Property SubTitle = new Property(8, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property RegionType = new Property(10, String.class, "regionType", false, "REGION_TYPE");
    }


    public HomeMenuBeanDao(DaoConfig config) {
        super(config);
    }

    public HomeMenuBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two numeric columns, ID and SORT, are NOT NULL because the entity holds them as int.
        // Every TEXT column may be NULL so it can carry a null String.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_MENU_BEAN\" (" + //
                "\"CLIENT_TYPE\" TEXT," + // 0: clientType
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"IS_DISPLAY\" TEXT," + // 3: isDisplay
                "\"NAVIGATION_TYPE\" TEXT," + // 4: navigationType
                "\"OUTER_URL\" TEXT," + // 5: outerUrl
                "\"REGION_CODE\" TEXT," + // 6: regionCode
                "\"SORT\" INTEGER NOT NULL ," + // 7: sort
                "\"SUB_TITLE\" TEXT," + // 8: subTitle
                "\"TITLE\" TEXT," + // 9: title
                "\"REGION_TYPE\" TEXT);"); // 10: regionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error rather than
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_MENU_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. This overload serves greenDAO's
     * Database wrapper and the SQLiteStatement one below serves the raw Android statement, so both
     * must bind the same indexes in the same way.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeMenuBean entity) {
        // Clearing first is what makes skipped nulls land as NULL: without it, a reused statement
        // would keep the value bound to that index by the previous entity.
        stmt.clearBindings();

        // Null strings are left unbound rather than bound as null, and after clearBindings an
        // unbound index is NULL. For example, a null imgUrl stores NULL in IMG_URL.
        String clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindString(1, clientType);
        }
        // id and sort are ints, so they are always bound, widened to long. Index 2 here is ordinal
        // 1 plus one.
        stmt.bindLong(2, entity.getId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        String isDisplay = entity.getIsDisplay();
        if (isDisplay != null) {
            stmt.bindString(4, isDisplay);
        }

        String navigationType = entity.getNavigationType();
        if (navigationType != null) {
            stmt.bindString(5, navigationType);
        }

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

        String regionType = entity.getRegionType();
        if (regionType != null) {
            stmt.bindString(11, regionType);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, index for index, so a change to one must be
     * copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeMenuBean entity) {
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

        String navigationType = entity.getNavigationType();
        if (navigationType != null) {
            stmt.bindString(5, navigationType);
        }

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

        String regionType = entity.getRegionType();
        if (regionType != null) {
            stmt.bindString(11, regionType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this is null whatever the cursor holds.
        return null;
    }

    @Override
    public HomeMenuBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so field n comes from
        // offset+n; with offset 0, SORT is column 7. Text columns go through isNull so NULL
        // becomes null. The int columns are read directly because the schema keeps them NOT NULL.
        HomeMenuBean entity = new HomeMenuBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // clientType
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isDisplay
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // navigationType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // outerUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // regionCode
            cursor.getInt(offset + 7), // sort
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // regionType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomeMenuBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // readEntity, overwriting every field, including those read as null.
        entity.setClientType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDisplay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNavigationType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOuterUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegionCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
        entity.setSubTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRegionType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Void updateKeyAfterInsert(HomeMenuBean entity, long rowId) {
        // This table has no primary key
        return null;
    }

    @Override
    public Void getKey(HomeMenuBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomeMenuBean entity) {
        // Rows of this table carry no key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
