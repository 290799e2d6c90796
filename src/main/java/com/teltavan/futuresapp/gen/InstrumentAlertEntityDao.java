/*
 * Maps InstrumentAlertEntity objects to rows of the INSTRUMENT_ALERT_ENTITY SQLite table for
 * greenDAO. Properties fixes each field's column index and name, createTable and dropTable issue
 * the DDL, the two bindValues methods write an entity into statement parameters, and the
 * readEntity methods rebuild one from a cursor. Column order must agree across Properties, the
 * CREATE statement, binding and reading. Bind parameters are one-based, while cursor columns are
 * the zero-based property ordinal added to an offset.
 */
package com.teltavan.futuresapp.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.teltavan.futuresapp.model.entity.InstrumentAlertEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INSTRUMENT_ALERT_ENTITY".
 */
public class InstrumentAlertEntityDao extends AbstractDao<InstrumentAlertEntity, Long> {

    public static final String TABLENAME = "INSTRUMENT_ALERT_ENTITY";

    /**
     * Properties of entity InstrumentAlertEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column index readEntity uses, and only Id, mapped to
         * _id, is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InstrumentCode = new Property(1, String.class, "instrumentCode", false, "INSTRUMENTCODE");
        public final static Property ExchangeID = new Property(2, String.class, "exchangeID", false, "EXCHANGEID");
        /**
         * The four limit fields are primitive float, so they can never be null, and the table
         * declares them REAL NOT NULL to match.
         */
        public final static Property PriceUpperLimit = new Property(3, float.class, "priceUpperLimit", false, "PRICEUPPERLIMIT");
        public final static Property PriceLowerLimit = new Property(4, float.class, "priceLowerLimit", false, "PRICELOWERLIMIT");
        public final static Property PriceUpperPercentage = new Property(5, float.class, "priceUpperPercentage", false, "PRICEUPPERPERCENTAGE");
        public final static Property PriceLowerPercentage = new Property(6, float.class, "priceLowerPercentage", false, "PRICELOWERPERCENTAGE");
    }


    public InstrumentAlertEntityDao(DaoConfig config) {
        super(config);
    }
    
    public InstrumentAlertEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so inserting with no id bound
        // assigns a new rowid, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTRUMENT_ALERT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INSTRUMENTCODE\" TEXT," + // 1: instrumentCode
                "\"EXCHANGEID\" TEXT," + // 2: exchangeID
                "\"PRICEUPPERLIMIT\" REAL NOT NULL ," + // 3: priceUpperLimit
                "\"PRICELOWERLIMIT\" REAL NOT NULL ," + // 4: priceLowerLimit
                "\"PRICEUPPERPERCENTAGE\" REAL NOT NULL ," + // 5: priceUpperPercentage
                "\"PRICELOWERPERCENTAGE\" REAL NOT NULL );"); // 6: priceLowerPercentage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTRUMENT_ALERT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InstrumentAlertEntity entity) {
        // Bindings are cleared first because a null id, code or exchange skips its bind. Without
        // clearing, that parameter would keep the previous row's value instead of becoming NULL.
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
        // The parameter index is the property ordinal plus one. Each float is widened to double
        // for binding, so 12.5f binds as 12.5.
        stmt.bindDouble(4, entity.getPriceUpperLimit());
        stmt.bindDouble(5, entity.getPriceLowerLimit());
        stmt.bindDouble(6, entity.getPriceUpperPercentage());
        stmt.bindDouble(7, entity.getPriceLowerPercentage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InstrumentAlertEntity entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. A
        // new column has to be added to both.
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
        stmt.bindDouble(4, entity.getPriceUpperLimit());
        stmt.bindDouble(5, entity.getPriceLowerLimit());
        stmt.bindDouble(6, entity.getPriceUpperPercentage());
        stmt.bindDouble(7, entity.getPriceLowerPercentage());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query. The
        // isNull check returns null for a NULL _id instead of the 0 getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InstrumentAlertEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order: id, code and exchange, then the four
        // floats from columns offset+3 to offset+6.
        InstrumentAlertEntity entity = new InstrumentAlertEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // instrumentCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // exchangeID
            cursor.getFloat(offset + 3), // priceUpperLimit
            cursor.getFloat(offset + 4), // priceLowerLimit
            cursor.getFloat(offset + 5), // priceUpperPercentage
            cursor.getFloat(offset + 6) // priceLowerPercentage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InstrumentAlertEntity entity, int offset) {
        // Fills an existing entity instead of making a new one. Every field is overwritten,
        // including with null for NULL id, code or exchange columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInstrumentCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExchangeID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Float columns are read with no null check because the schema declares them NOT NULL.
        entity.setPriceUpperLimit(cursor.getFloat(offset + 3));
        entity.setPriceLowerLimit(cursor.getFloat(offset + 4));
        entity.setPriceUpperPercentage(cursor.getFloat(offset + 5));
        entity.setPriceLowerPercentage(cursor.getFloat(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InstrumentAlertEntity entity, long rowId) {
        // After an insert, the new rowid becomes the entity's id. For example, an entity inserted
        // with a null id that receives rowid 7 then returns 7 from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InstrumentAlertEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InstrumentAlertEntity entity) {
        // An entity with a null id counts as having no key, meaning it was not yet stored under
        // one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO rewrite existing rows of this table through its update
        // calls.
        return true;
    }
    
}
