/*
 * Static create, read, update and delete helpers for instrument alert entities, each going through
 * the shared session inherited from BaseBusiness, plus a lookup by instrument code and exchange
 * ID.
 */
package com.teltavan.futuresapp.business;

import com.teltavan.futuresapp.gen.InstrumentAlertEntityDao;
import com.teltavan.futuresapp.model.entity.InstrumentAlertEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class InstrumentAlertBusiness extends BaseBusiness {

    /**
     * 获取数据库中全部的提醒
     */
    public static List<InstrumentAlertEntity> getAllEntity() {
        // Returns every stored alert; the list is empty rather than null when none exist.
        return daoSession.getInstrumentAlertEntityDao().loadAll();
    }

    /**
     * 删除数据库中所有的提醒
     */
    public static void deleteAllEntity() {
        daoSession.getInstrumentAlertEntityDao().deleteAll();
    }

    /**
     * 删除一条记录
     */
    public static void deleteEntity(InstrumentAlertEntity entity) {
        daoSession.getInstrumentAlertEntityDao().delete(entity);
    }

    /**
     * 增加一条提醒
     */
    public static void addEntity(InstrumentAlertEntity entity) {
        daoSession.getInstrumentAlertEntityDao().insert(entity);
    }

    /**
     * 更新一条提醒
     */
    public static void updateEntity(InstrumentAlertEntity entity) {
        daoSession.getInstrumentAlertEntityDao().update(entity);
    }

    /**
     * 查找一条提醒
     */
    public static InstrumentAlertEntity findEntity(String instrumentCode, String exchangeID) {
        QueryBuilder<InstrumentAlertEntity> queryBuilder = daoSession.getInstrumentAlertEntityDao().queryBuilder();
        // Both conditions must match, so the same code stored under another exchange is not found.
        queryBuilder.where(queryBuilder.and(InstrumentAlertEntityDao.Properties.InstrumentCode.eq(instrumentCode),
                InstrumentAlertEntityDao.Properties.ExchangeID.eq(exchangeID)));
        List<InstrumentAlertEntity> resultList = queryBuilder.list();
        // When several rows share the pair, only the first one the query returns is used; no match
        // gives null, so callers must check for it.
        if (resultList != null && resultList.size() > 0) {
            return resultList.get(0);
        } else {

            return null;
        }
    }
}
