/*
 * Stand-in for com.cfmmc.app.cfmmckh.handle.CfmmcCallback (the CFMMC account-opening SDK, not served by a
 * registry): the app's hook for the account-opening result.
 */
package com.cfmmc.app.cfmmckh.handle;

public interface CfmmcCallback {
    void cfmmcBack(int retCode, String retValue);
}
