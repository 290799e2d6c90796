/*
 * Runs TradeServerCycleRefresher against the trade server. It stops any task already running,
 * empties BrokerManager's list, starts the task and waits for the list to fill again. The task is
 * stopped in finally so it never outlives the test.
 */
package com.teltavan.futuresapp.scheduletask;

import com.teltavan.futuresapp.manager.BrokerManager;

import java.util.ArrayList;

import org.junit.Test;

import standin.StandInTest;

/** The broker list the app refreshes in the background from the trade server. */
public class TradeServerCycleRefresherTest extends StandInTest {

    @Test
    public void theBrokerListIsFetchedAgain() throws Exception {
        TradeServerCycleRefresher refresher = TradeServerCycleRefresher.getInstance();
        refresher.stopTask();
        BrokerManager.getInstance().setBrokerInfoList(new ArrayList<>());
        refresher.startTask();
        try {
            await(() -> !BrokerManager.getInstance().getTotalBrokerInfoList().isEmpty());
        } finally {
            refresher.stopTask();
        }
    }
}
