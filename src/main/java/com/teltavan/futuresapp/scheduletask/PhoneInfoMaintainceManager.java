/*
 * Refreshes the phone's public IP every 10 seconds on one background thread through
 * PhoneFeatureUtil.getPublicIp. It also holds a MAC address and a port that callers set and read.
 * Stopping relies on both a volatile flag and an interrupt.
 */
package com.teltavan.futuresapp.scheduletask;

import com.teltavan.futuresapp.util.PhoneFeatureUtil;
import com.orhanobut.logger.Logger;

/**
 * 维护手机相关的信息，例如公网IP等
 */
public class PhoneInfoMaintainceManager {
    //获取单例
    private static PhoneInfoMaintainceManager instance = new PhoneInfoMaintainceManager();
    public static PhoneInfoMaintainceManager getInstance(){
        return instance;
    }

    //当前运行的任务
    private Thread runningTask;

    //任务的是否继续标志
    private volatile boolean continueFlag = false;

    //手机的公网IP
    private String phoneIP;
    public String getPhoneIP() {
        return phoneIP;
    }

    //手机的mac地址
    private String phoneMacAddress;
    public String getPhoneMacAddress() {
        return phoneMacAddress;
    }
    public void setPhoneMacAddress(String phoneMacAddress) {
        this.phoneMacAddress = phoneMacAddress;
    }

    //手机的端口
    private int phonePort;
    public int getPhonePort() {
        return phonePort;
    }
    public void setPhonePort(int phonePort) {
        this.phonePort = phonePort;
    }

    private PhoneInfoMaintainceManager() {
    }

    //启动定时任务，成功后返回true,启动失败返回false
    public boolean startTask() {
        if (runningTask != null) {
            return false;
        }

        continueFlag = true;
        runningTask = new Thread() {
            @Override
            public void run() {
                while (continueFlag && !this.isInterrupted()) {
                    try {
                        phoneIP = PhoneFeatureUtil.getPublicIp();
                        // Skips the 10-second sleep when a stop was requested while the IP lookup
                        // was still running.
                        if (continueFlag == true) {
                            Thread.sleep(10000);
                        }
                    } catch (Exception e) {
                        // Any failure from the lookup or the sleep is logged, and the loop
                        // condition decides whether to continue.
                        Logger.i("PhoneInfoMaintainceManager线程在睡眠中被中断:" + e.toString());
                    }
                }
                Logger.i("退出PhoneInfoMaintainceManager线程");
            }
        };
        runningTask.start();
        return true;
    }

    //中止定时任务，成功中止后返回true,不存在运行任务返回false
    public boolean stopTask() {
        if (runningTask == null) {
            return false;
        }

        // Cleared before the interrupt so the woken thread reads false at its next loop check and
        // exits.
        continueFlag = false;
        try {
            runningTask.interrupt();
            runningTask.join();
            runningTask = null;
        } catch (Exception e) {
            Logger.e(e, "在等待PhoneInfoMaintainceManager线程终止时出现异常");
        }
        return true;
    }
}
