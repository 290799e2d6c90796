/*
 * Maps TradeLoginRecordEntity to one SQLite table: an integer key plus broker ID, broker name,
 * user ID and password as text columns. The base AbstractDao drives the work: bindValues fills
 * insert and update statements, readKey and the readEntity overloads turn cursor rows into
 * objects, and updateKeyAfterInsert gives a newly inserted entity its row id. A property's ordinal
 * is its offset in the cursor row and, plus one, its statement parameter, so adding or moving a
 * column means changing createTable, Properties, both bindValues overloads and both readEntity
 * methods in the same way.
 */
package com.teltavan.futuresapp.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teltavan.futuresapp.model.entity.TradeLoginRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRADE_LOGIN_RECORD_ENTITY".
 */
public class TradeLoginRecordEntityDao extends AbstractDao<TradeLoginRecordEntity, Long> {

    /**
     * The quoted table name in createTable and dropTable must match this value.
     */
    public static final String TABLENAME = "TRADE_LOGIN_RECORD_ENTITY";

    /**
     * Properties of entity TradeLoginRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0, named "_id"; the true flag makes it the primary key used by load and delete.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property gives the Java field name for queries and the upper-case column name used
         * in SQL.
         */
        public final static Property BrokerID = new Property(1, String.class, "brokerID", false, "BROKERID");
        public final static Property BrokerName = new Property(2, String.class, "brokerName", false, "BROKERNAME");
        public final static Property UserID = new Property(3, String.class, "userID", false, "USERID");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
    }


    public TradeLoginRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TradeLoginRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, so a record inserted without an id gets
        // the next free integer.
        db.execSQL("CREATE TABLE " + constraint + "\"TRADE_LOGIN_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BROKERID\" TEXT," + // 1: brokerID
                "\"BROKERNAME\" TEXT," + // 2: brokerName
                "\"USERID\" TEXT," + // 3: userID
                "\"PASSWORD\" TEXT);"); // 4: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRADE_LOGIN_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TradeLoginRecordEntity entity) {
        // Clearing first matters because the statement is reused: if one record had a brokerName
        // and the next has null, parameter 3 must go back to NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is id; it stays NULL for a new record, so SQLite assigns the key.
            stmt.bindLong(1, id);
        }
 
        String brokerID = entity.getBrokerID();
        if (brokerID != null) {
            stmt.bindString(2, brokerID);
        }
 
        String brokerName = entity.getBrokerName();
        if (brokerName != null) {
            // For example, a record with brokerName null leaves parameter 3 NULL, and the
            // BROKERNAME column is stored as NULL.
            stmt.bindString(3, brokerName);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(4, userID);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            // Password is column 4, parameter 5; like every other field it is bound only when
            // non-null.
            stmt.bindString(5, password);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; it must stay in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TradeLoginRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String brokerID = entity.getBrokerID();
        if (brokerID != null) {
            stmt.bindString(2, brokerID);
        }
 
        String brokerName = entity.getBrokerName();
        if (brokerName != null) {
            stmt.bindString(3, brokerName);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(4, userID);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns in the row, which begins at offset; a NULL
        // there returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TradeLoginRecordEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order id, brokerID, brokerName, userID, password; NULL
        // columns become null fields.
        TradeLoginRecordEntity entity = new TradeLoginRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brokerID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brokerName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // password
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TradeLoginRecordEntity entity, int offset) {
        // Refreshes an existing object in place, so a caller holding it sees the stored values
        // without a new instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrokerID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrokerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TradeLoginRecordEntity entity, long rowId) {
        // After an insert, rowId is the new _id, which is written into the entity and returned as
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TradeLoginRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            // getKey accepts null and returns null.
            return null;
        }
    }

    @Override    
    public boolean hasKey(TradeLoginRecordEntity entity) {
        // A record that has not been inserted yet has a null id and reports false; a null entity
        // throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, so the base DAO can write keys and refreshed values
        // into existing objects.
        return true;
    }
    
}
