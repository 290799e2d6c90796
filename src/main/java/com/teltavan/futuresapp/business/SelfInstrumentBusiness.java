/*
 * Static load, insert, update and delete helpers for SelfInstrumentEntity rows. Each one delegates
 * straight to that entity's DAO from the session opened once in BaseBusiness, and none of them
 * filters or validates its input.
 */
package com.teltavan.futuresapp.business;

import com.teltavan.futuresapp.model.entity.SelfInstrumentEntity;

import java.util.List;

public class SelfInstrumentBusiness extends BaseBusiness {

    /**
     * 获取数据库中全部的自选记录
     */
    public static List<SelfInstrumentEntity> getAllEntity() {
        return daoSession.getSelfInstrumentEntityDao().loadAll();
    }

    /**
     * 删除数据库中所有的自选记录
     */
    public static void deleteAllEntity() {
        // Removes every row of this table in one call; other tables in the same session are
        // untouched.
        daoSession.getSelfInstrumentEntityDao().deleteAll();
    }

    /**
     * 删除一条记录
     */
    public static void deleteEntity(SelfInstrumentEntity entity) {
        daoSession.getSelfInstrumentEntityDao().delete(entity);
    }

    /**
     * 增加一条自选记录
     */
    public static void addEntity(SelfInstrumentEntity entity) {
        daoSession.getSelfInstrumentEntityDao().insert(entity);
    }

    /**
     * 更新一条自选记录
     */
    public static void updateEntity(SelfInstrumentEntity entity) {
        daoSession.getSelfInstrumentEntityDao().update(entity);
    }
}
