/*
 * Maps SelfInstrumentEntity to one SQLite table with an integer primary key and three text
 * columns. Each property's ordinal is both its cursor offset in readEntity and, plus one, its
 * statement parameter in bindValues, so the column order in createTable, Properties, bindValues
 * and readEntity must stay the same. The base AbstractDao calls these hooks: bindValues for
 * writes, readKey and readEntity for reads, and updateKeyAfterInsert to copy SQLite's row id into
 * a new entity.
 */
package com.teltavan.futuresapp.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELF_INSTRUMENT_ENTITY".
 */
public class SelfInstrumentEntityDao extends AbstractDao<SelfInstrumentEntity, Long> {

    /**
     * This must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SELF_INSTRUMENT_ENTITY";

    /**
     * Properties of entity SelfInstrumentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 gives this column's place in the row, true marks it as the primary key,
         * and "_id" is its column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InstrumentCode = new Property(1, String.class, "instrumentCode", false, "INSTRUMENTCODE");
        public final static Property ExchangeID = new Property(2, String.class, "exchangeID", false, "EXCHANGEID");
        public final static Property ProductID = new Property(3, String.class, "productID", false, "PRODUCTID");
    }


    public SelfInstrumentEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SelfInstrumentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, it is SQLite's rowid, so inserting with a null id
        // gets a new id assigned automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"SELF_INSTRUMENT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSTRUMENTCODE\" TEXT," + // 1: instrumentCode
                "\"EXCHANGEID\" TEXT," + // 2: exchangeID
                "\"PRODUCTID\" TEXT);"); // 3: productID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELF_INSTRUMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelfInstrumentEntity entity) {
        // clearBindings resets every parameter to NULL first, so a null field stays NULL and does
        // not inherit the previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters count from 1, so id (ordinal 0) goes to 1; if id is null it stays NULL
            // and SQLite assigns the rowid.
            stmt.bindLong(1, id);
        }
 
        String instrumentCode = entity.getInstrumentCode();
        if (instrumentCode != null) {
            stmt.bindString(2, instrumentCode);
        }
 
        String exchangeID = entity.getExchangeID();
        if (exchangeID != null) {
            stmt.bindString(3, exchangeID);
        }
 
        String productID = entity.getProductID();
        if (productID != null) {
            // If productID is null, parameter 4 stays NULL after clearBindings, and the column is
            // stored as NULL.
            stmt.bindString(4, productID);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SelfInstrumentEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String instrumentCode = entity.getInstrumentCode();
        if (instrumentCode != null) {
            stmt.bindString(2, instrumentCode);
        }
 
        String exchangeID = entity.getExchangeID();
        if (exchangeID != null) {
            stmt.bindString(3, exchangeID);
        }
 
        String productID = entity.getProductID();
        if (productID != null) {
            stmt.bindString(4, productID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL _id comes back as
        // null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SelfInstrumentEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order id, instrumentCode, exchangeID, productID;
        // each NULL column becomes null.
        SelfInstrumentEntity entity = new SelfInstrumentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // instrumentCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // exchangeID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // productID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SelfInstrumentEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstrumentCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExchangeID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SelfInstrumentEntity entity, long rowId) {
        // rowId is the rowid SQLite returned for the insert, which is the _id value, so the entity
        // and its key now agree.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SelfInstrumentEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            // A null entity has no key, so null is returned instead of throwing.
            return null;
        }
    }

    @Override    
    public boolean hasKey(SelfInstrumentEntity entity) {
        // Unlike getKey, this needs a non-null entity; an unsaved entity with a null id reports
        // false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that this entity has setters, so it may write keys and
        // column values back into existing objects.
        return true;
    }
    
}
