/*
 * Opens one greenDAO database shared by every subclass: a static initializer runs once when the
 * class first loads. It builds the helper, the writable database and the session that the
 * subclasses query.
 */
package com.teltavan.futuresapp.business;

import com.teltavan.futuresapp.FuturesQuoteApp;
import com.teltavan.futuresapp.gen.DaoMaster;
import com.teltavan.futuresapp.gen.DaoSession;

public class BaseBusiness {
    protected static DaoMaster.DevOpenHelper devOpenHelper;
    protected static DaoMaster daoMaster;
    protected static DaoSession daoSession;

    static {
        devOpenHelper = new DaoMaster.DevOpenHelper(FuturesQuoteApp.getApplicationInstance(), "jinpanshouFuturesApp.db", null);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
    }
}
