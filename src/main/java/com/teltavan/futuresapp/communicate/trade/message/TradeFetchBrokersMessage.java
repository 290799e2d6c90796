/*
 * Requests the broker list with command 0x64 and decodes the reply into BrokerInfo records. Its
 * request body depends on the protocol version held in the base class. The response is a short
 * count followed by that many fixed-layout entries.
 */
package com.teltavan.futuresapp.communicate.trade.message;

import com.teltavan.futuresapp.communicate.trade.TradeMessageBase;

import io.netty.buffer.ByteBuf;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

public class TradeFetchBrokersMessage extends TradeMessageBase {
    @Getter
    private List<BrokerInfo> brokerInfoList = new ArrayList<>();

    public TradeFetchBrokersMessage() {
        super();
        this.commandID = 0x64;
        this.sessionID = 0;
    }

    /**
     * Identical to the no-argument constructor except that the session ID is supplied instead of
     * being 0.
     */
    public TradeFetchBrokersMessage(int sessionID) {
        super();
        this.commandID = 0x64;
        this.sessionID = sessionID;
    }

    @Override
    protected void encodeRequestExecute(ByteBuf buf) {
        // From version 4 on, a fixed string is appended to the request. Older versions send an
        // empty body.
        if (this.version >= 4) {
            putString(buf, "jinpanshou");
        }
    }

    @Override
    protected boolean decodeResponseExecute(ByteBuf buf) {
        // Each entry is read in this order: ID, name, trade port, command port, simulation string.
        // Entries are appended to brokerInfoList, so repeated decoding accumulates.
        short count = getShort(buf);
        for (int i=0; i<count; i++) {
            BrokerInfo brokerInfo = new BrokerInfo();
            brokerInfo.setBrokerID(getString(buf));
            brokerInfo.setBrokerName(getString(buf));
            brokerInfo.setTradePort(getInt(buf));
            brokerInfo.setCommandPort(getInt(buf));
            brokerInfo.setSimulation(getString(buf));
            brokerInfoList.add(brokerInfo);
        }
        return true;
    }

    public static class BrokerInfo {
        @Getter @Setter
        private String brokerID;
        @Getter @Setter
        private String brokerName;
        @Getter @Setter
        private int tradePort;
        @Getter @Setter
        private int commandPort;
        @Getter @Setter
        private String simulation;
    }
}
