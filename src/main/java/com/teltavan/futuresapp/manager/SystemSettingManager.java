/*
 * Singleton for system settings whose trading switch is hard-wired, so every caller of
 * isTradingEnabled gets true.
 */
package com.teltavan.futuresapp.manager;

/**
 * Purpose: 关于系统Setting的Manager
 */

public class SystemSettingManager {

    private static SystemSettingManager instance = new SystemSettingManager();
    private SystemSettingManager(){

    }

    public static SystemSettingManager getInstance(){
        return instance;
    }

    /**
     * 系统是否开启交易功能
     * @return
     */
    public boolean isTradingEnabled(){
        return true;
    }
}
