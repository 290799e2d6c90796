/*
 * Stand-in for com.cfmmc.app.cfmmckh.common.HttpCallback (the CFMMC account-opening SDK, not served by a
 * registry): the answer of ManagerUtil.getCfmmcUrl, given on a worker thread.
 */
package com.cfmmc.app.cfmmckh.common;

import java.util.Map;

public interface HttpCallback {
    void success(Map<String, Object> info);

    void fail(String error);
}
