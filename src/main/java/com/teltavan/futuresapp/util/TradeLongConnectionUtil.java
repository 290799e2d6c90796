/*
 * Posts trade long-connection status changes through EventBusWrapper. It also answers two
 * questions by reading TradeLongConnectionManager and TradeSettingManager: whether the connection
 * is fully up, and whether a login is wanted while the status is not Connected.
 */
package com.teltavan.futuresapp.util;

import com.teltavan.futuresapp.communicate.trade.TradeLongConnectionManager;
import com.teltavan.futuresapp.event.trade.TradeLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.manager.trade.TradeSettingManager;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;

public class TradeLongConnectionUtil {
    public static void sendTradeLongConnectionEvent(TradeLongConnectionStatus status,String additionalMessage) {
        TradeLongConnectionStatusChangeEvent tgcEvent = new TradeLongConnectionStatusChangeEvent();
        tgcEvent.setConnectionStatus(status);
        tgcEvent.setAdditionalMessage(additionalMessage);

        EventBusWrapper.post(tgcEvent);
    }

    /**
     * Same as the overload above, except the additional message on the event is left unset.
     */
    public static void sendTradeLongConnectionEvent(TradeLongConnectionStatus status) {
        TradeLongConnectionStatusChangeEvent tgcEvent = new TradeLongConnectionStatusChangeEvent();
        tgcEvent.setConnectionStatus(status);

        EventBusWrapper.post(tgcEvent);
    }

    public static boolean isTradeLongConnectionConnected() {
        final TradeLongConnectionStatus tlcStatus = TradeLongConnectionManager.getInstance().getTradeLongConnectionStatus();
        final boolean isTradeServiceRunning= TradeLongConnectionManager.getInstance().isTradeServiceRunning();
        final boolean isCurrentLogined=TradeSettingManager.getInstance().isCurrentLogined();
        final boolean isTradeChannelActive=TradeLongConnectionManager.getInstance().isTradeChannelActive();
        // All four checks must hold: status Connected, service running, currently logged in and
        // channel active. Any one failing gives false, even when the status alone reads Connected.
        if (tlcStatus == TradeLongConnectionStatus.TradeLongConnectionStatus_Connected
                &&isTradeServiceRunning
                &&isCurrentLogined
                &&isTradeChannelActive) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTradeLongConnectionShouldBeConnected() {
        final boolean isCurrentShouldLogined = TradeSettingManager.getInstance().isCurrentShouldLogined();
        final TradeLongConnectionStatus tlcStatus = TradeLongConnectionManager.getInstance().getTradeLongConnectionStatus();
        // True when a login is wanted and the status is anything other than Connected. The service
        // and channel checks used by isTradeLongConnectionConnected play no part here.
        if (isCurrentShouldLogined && tlcStatus != TradeLongConnectionStatus.TradeLongConnectionStatus_Connected) {
            return true;
        } else {
            return false;
        }
    }
}
