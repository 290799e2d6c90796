/*
 * Stand-in for the IMS certificate SDK's facade (an outside mobile-certificate SDK that no registry serves), with
 * only what managers.AppManager and managers.CertAndTokenManager use: no certificate engine is present, so no
 * certificate, token, paired or collaborative mode is available, and the integrator sets networkInterface.
 */
package cn.com.brivotia.mobile.android;

import cn.com.brivotia.mobile.android.net.NetworkInterface;

import java.util.logging.Logger;

public class IMSSdk {
    public static String APP_NAME = "ims";
    public static NetworkInterface networkInterface;
    public static Logger mLogger = Logger.getLogger("IMSSdk");

    public static boolean isCertAvailable() {
        return false;
    }

    public static boolean isTokenAvailable() {
        return false;
    }

    public static boolean isPairedCert() {
        return false;
    }

    public static boolean isCollaborative() {
        return false;
    }
}
