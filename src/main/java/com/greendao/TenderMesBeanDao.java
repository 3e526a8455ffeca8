/*
 * Maps TenderMesBean objects to rows of a ten-column SQLite table whose _id column is an
 * autoincrementing primary key, through greenDAO's AbstractDao. The Property ordinals fix one
 * column order shared by the schema, the bind indexes (ordinal+1) and the cursor offsets
 * (offset+ordinal). An entity saved with a null id gets its id from SQLite: the null leaves _id
 * unbound, and updateKeyAfterInsert copies the new row id back into the entity, after which getKey
 * and hasKey report it. The boolean readContent is stored as the integer 0 or 1.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.eltarix.common_base.greendao.TenderMesBean;

/**
 * DAO for table "TENDER_MES_BEAN".
 */
public class TenderMesBeanDao extends AbstractDao<TenderMesBean, Long> {

    public static final String TABLENAME = "TENDER_MES_BEAN";

    /**
     * Properties of entity TenderMesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true). Its column is named _id
         * and it is a boxed Long, so null marks an entity without a key, as hasKey shows.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property T_date = new Property(1, long.class, "t_date", false, "T_DATE");
        public final static Property AreaName = new Property(2, String.class, "areaName", false, "AREA_NAME");
        public final static Property ContentId = new Property(3, String.class, "contentId", false, "CONTENT_ID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property EnshrineCode = new Property(5, int.class, "enshrineCode", false, "ENSHRINE_CODE");
        public final static Property InfoType = new Property(6, String.class, "infoType", false, "INFO_TYPE");
        /**
         * Declared boolean but stored in an INTEGER column: bindValues writes 1 or 0, and
         * readEntity maps any nonzero value back to true.
         */
        public final static Property ReadContent = new Property(7, boolean.class, "readContent", false, "READ_CONTENT");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property UpdateTime = new Property(9, String.class, "updateTime", false, "UPDATE_TIME");
    }


    public TenderMesBeanDao(DaoConfig config) {
        super(config);
    }

    public TenderMesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks a fresh row id when the bound
        // value is NULL. T_DATE, ENSHRINE_CODE and READ_CONTENT are NOT NULL because their fields
        // are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"TENDER_MES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"T_DATE\" INTEGER NOT NULL ," + // 1: t_date
                "\"AREA_NAME\" TEXT," + // 2: areaName
                "\"CONTENT_ID\" TEXT," + // 3: contentId
                "\"CONTENT\" TEXT," + // 4: content
                "\"ENSHRINE_CODE\" INTEGER NOT NULL ," + // 5: enshrineCode
                "\"INFO_TYPE\" TEXT," + // 6: infoType
                "\"READ_CONTENT\" INTEGER NOT NULL ," + // 7: readContent
                "\"TITLE\" TEXT," + // 8: title
                "\"UPDATE_TIME\" TEXT);"); // 9: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TENDER_MES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TenderMesBean entity) {
        // Clearing first means a null id or null string leaves its index NULL instead of keeping a
        // value from an earlier use of the statement.
        stmt.clearBindings();

        // A null id is left unbound, so _id is NULL and SQLite assigns the next id. An id that is
        // set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getT_date());

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(3, areaName);
        }

        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(4, contentId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getEnshrineCode());

        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(7, infoType);
        }
        // Booleans become 1L or 0L, so readContent true is stored as 1.
        stmt.bindLong(8, entity.getReadContent() ? 1L: 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(10, updateTime);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the raw Android statement; the two must bind
     * the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TenderMesBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getT_date());

        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(3, areaName);
        }

        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(4, contentId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getEnshrineCode());

        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(7, infoType);
        }
        stmt.bindLong(8, entity.getReadContent() ? 1L: 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(10, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, returning null for NULL so the key matches the
        // entity's boxed id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row. offset is where its columns begin in the cursor, so with
     * offset 0 READ_CONTENT is column 7.
     */
    @Override
    public TenderMesBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so NULL becomes null. The primitive columns are read
        // directly, since the schema keeps them NOT NULL.
        TenderMesBean entity = new TenderMesBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // t_date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // areaName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5), // enshrineCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // infoType
            cursor.getShort(offset + 7) != 0, // readContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TenderMesBean entity, int offset) {
        // Refills an existing entity in place, including its id, with the same mapping as the
        // method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setT_date(cursor.getLong(offset + 1));
        entity.setAreaName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnshrineCode(cursor.getInt(offset + 5));
        entity.setInfoType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadContent(cursor.getShort(offset + 7) != 0);
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Receives the row id SQLite produced for the insert and stores it in the entity, so getKey
     * and hasKey now report it. For example, the first insert into an empty table sets id to 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(TenderMesBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TenderMesBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TenderMesBean entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
