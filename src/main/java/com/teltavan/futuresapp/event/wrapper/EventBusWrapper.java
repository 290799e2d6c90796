/*
 * All three methods use the single EventBus.getDefault() instance, so every subscriber and poster
 * in the process share one bus.
 */
package com.teltavan.futuresapp.event.wrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * 对默认EventBus的封装；
 * 同一对象重复注册或未注册时注销都不做任何事（BaseActivity与部分子类各自注册同一个Activity）。
 */
public class EventBusWrapper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // EventBus hands the event to every registered subscriber method whose parameter type
        // matches the event's class.
        EventBus.getDefault().post(event);
    }
}
