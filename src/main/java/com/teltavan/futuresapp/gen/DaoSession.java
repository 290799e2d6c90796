/*
 * Builds and holds one greenDAO DAO for each of three entity tables over a shared Database. The
 * constructor clones each DAO's DaoConfig from the given map, gives the clone an identity scope of
 * the requested type, builds the DAO around it and registers it with the base session under its
 * entity class. clear empties the three identity scopes, and the getters hand out the DAOs built
 * here.
 */
package com.teltavan.futuresapp.gen;

import com.teltavan.futuresapp.model.entity.InstrumentAlertEntity;
import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;
import com.teltavan.futuresapp.model.entity.TradeLoginRecordEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig instrumentAlertEntityDaoConfig;
    private final DaoConfig selfInstrumentEntityDaoConfig;
    private final DaoConfig tradeLoginRecordEntityDaoConfig;

    private final InstrumentAlertEntityDao instrumentAlertEntityDao;
    private final SelfInstrumentEntityDao selfInstrumentEntityDao;
    private final TradeLoginRecordEntityDao tradeLoginRecordEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the template config in the map,
        // so sessions built from the same map do not share cached entities. A map without this DAO
        // class makes get return null and this line throw NullPointerException.
        instrumentAlertEntityDaoConfig = daoConfigMap.get(InstrumentAlertEntityDao.class).clone();
        instrumentAlertEntityDaoConfig.initIdentityScope(type);

        selfInstrumentEntityDaoConfig = daoConfigMap.get(SelfInstrumentEntityDao.class).clone();
        selfInstrumentEntityDaoConfig.initIdentityScope(type);

        tradeLoginRecordEntityDaoConfig = daoConfigMap.get(TradeLoginRecordEntityDao.class).clone();
        tradeLoginRecordEntityDaoConfig.initIdentityScope(type);

        instrumentAlertEntityDao = new InstrumentAlertEntityDao(instrumentAlertEntityDaoConfig, this);
        selfInstrumentEntityDao = new SelfInstrumentEntityDao(selfInstrumentEntityDaoConfig, this);
        tradeLoginRecordEntityDao = new TradeLoginRecordEntityDao(tradeLoginRecordEntityDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic insert, load and query
        // methods find the right DAO for an entity object.
        registerDao(InstrumentAlertEntity.class, instrumentAlertEntityDao);
        registerDao(SelfInstrumentEntity.class, selfInstrumentEntityDao);
        registerDao(TradeLoginRecordEntity.class, tradeLoginRecordEntityDao);
    }
    
    /**
     * Drops cached entity instances so later loads build fresh objects from the database. The DAOs
     * themselves stay usable.
     */
    public void clear() {
        instrumentAlertEntityDaoConfig.clearIdentityScope();
        selfInstrumentEntityDaoConfig.clearIdentityScope();
        tradeLoginRecordEntityDaoConfig.clearIdentityScope();
    }

    public InstrumentAlertEntityDao getInstrumentAlertEntityDao() {
        return instrumentAlertEntityDao;
    }

    public SelfInstrumentEntityDao getSelfInstrumentEntityDao() {
        return selfInstrumentEntityDao;
    }

    public TradeLoginRecordEntityDao getTradeLoginRecordEntityDao() {
        return tradeLoginRecordEntityDao;
    }

}
