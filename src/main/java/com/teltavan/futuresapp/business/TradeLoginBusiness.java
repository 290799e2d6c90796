/*
 * Static load, insert, update and delete helpers for TradeLoginRecordEntity rows. Each one
 * delegates straight to that entity's DAO from the session opened once in BaseBusiness, and none
 * of them filters or validates its input.
 */
package com.teltavan.futuresapp.business;

import com.teltavan.futuresapp.model.entity.TradeLoginRecordEntity;

import java.util.List;

public class TradeLoginBusiness extends BaseBusiness {

    /**
     * 获取数据库中全部的交易登陆记录
     */
    public static List<TradeLoginRecordEntity> getAllEntity() {
        return daoSession.getTradeLoginRecordEntityDao().loadAll();
    }

    /**
     * 删除数据库中所有的交易登陆记录
     */
    public static void deleteAllEntity() {
        // Clears all stored trade login records in one call; other tables sharing the session are
        // untouched.
        daoSession.getTradeLoginRecordEntityDao().deleteAll();
    }

    /**
     * 删除一条记录
     */
    public static void deleteEntity(TradeLoginRecordEntity entity) {
        daoSession.getTradeLoginRecordEntityDao().delete(entity);
    }

    /**
     * 增加一条交易登陆记录
     */
    public static void addEntity(TradeLoginRecordEntity entity) {
        daoSession.getTradeLoginRecordEntityDao().insert(entity);
    }

    /**
     * 更新一条交易登陆记录
     */
    public static void updateEntity(TradeLoginRecordEntity entity) {
        daoSession.getTradeLoginRecordEntityDao().update(entity);
    }
}
