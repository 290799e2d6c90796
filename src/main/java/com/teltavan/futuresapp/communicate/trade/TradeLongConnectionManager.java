/*
 * Keeps one process-wide handle to the bound FutureTradeService and forwards trade long-connection
 * commands to it. init starts the service and then binds to it, and the ServiceConnection
 * callbacks set the service reference and the bound flag that the forwarding methods check. Until
 * binding completes, or after the service disconnects, those methods return false. The instance
 * registers on the event bus when it is built and copies connection-status events into a field
 * that callers can read or overwrite.
 */
package com.teltavan.futuresapp.communicate.trade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.teltavan.futuresapp.event.trade.TradeLongConnectionStatusChangeEvent;
import com.teltavan.futuresapp.event.wrapper.EventBusWrapper;
import com.teltavan.futuresapp.service.FutureTradeService;
import com.teltavan.futuresapp.type.TradeLongConnectionStatus;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeLongConnectionManager {

	/**
	 * Runs from onServiceConnected once the bind attempt returns a binder result.
	 */
	public interface TradeLongConnectionInitCallback {
		void bindCompleteCallback(boolean success);
	}

	/**
	 * Created eagerly at class load, so the constructor's event bus registration happens exactly
	 * once.
	 */
	private static TradeLongConnectionManager instance = new TradeLongConnectionManager();

	private FutureTradeService futureTradeService;

	/**
	 * Holds Disconnected until the first status event or setter call.
	 */
	private TradeLongConnectionStatus tradeLongConnectionStatus = TradeLongConnectionStatus.TradeLongConnectionStatus_Disconnected;

	/**
	 * Written only by the ServiceConnection callbacks below.
	 */
	private boolean isFutureTradeServiceBound = false;

	/**
	 * 返回单例对象
	 */
	public static TradeLongConnectionManager getInstance() {
		return instance;
	}

	private TradeLongConnectionManager() {
		EventBusWrapper.register(this);
	}

	/**
	 * startService runs before bindService so the service stays started on its own and outlives
	 * this binding. The ServiceConnection is kept only locally, so each call to init makes and
	 * binds a new one.
	 */
	public void init(Context context, TradeLongConnectionInitCallback callback) {
		ServiceConnection serviceConnection = null;
		Intent intent = new Intent(context, FutureTradeService.class);
		intent.setAction("com.teltavan.futuresapp.service.FutureTradeService");
		TradeLongConnectionInitCallback localCallback = callback;
		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
				if (iBinder != null) {
					try {
						// The cast works only when the service returns its own FutureTradeBinder
						// in this process; if it throws, the exception is printed and
						// futureTradeService keeps its previous value.
						FutureTradeService.FutureTradeBinder binder = (FutureTradeService.FutureTradeBinder) iBinder;
						futureTradeService = binder.getService();
					} catch (Exception e) {
						e.printStackTrace();
					}
					isFutureTradeServiceBound = true;
					Logger.d("获取到了交易服务对象");

					// Android delivers ServiceConnection callbacks on the main thread, so the
					// callback runs there too.
					if (localCallback != null) {
						localCallback.bindCompleteCallback(true);
					}
				} else {
					Logger.e("无法绑定交易服务对象");
					if (localCallback != null) {
						localCallback.bindCompleteCallback(true);
					}
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {
				// Android calls this when the service's process is lost, not on a normal unbind,
				// so the forwarding methods return false until a new bind connects.
				futureTradeService = null;
				isFutureTradeServiceBound = false;
				Logger.d("断开了了交易服务对象");
			}
		};
		context.startService(intent);
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public boolean startTradeConnection(String broker, int instrument, String investor, String brokerId, String userName, byte isSimNow, String password, FutureTradeService.TradeConnectionCallback callback) {
		// Both checks are needed, because the bound flag is set even when the binder cast above
		// failed.
		if (this.isFutureTradeServiceBound && this.futureTradeService != null) {
			return this.futureTradeService.startTradeConnection(broker, instrument, investor, brokerId, userName, isSimNow, password, callback);
		} else {
			return false;
		}
	}

	public boolean stopTradeConnection() {
		if (this.isFutureTradeServiceBound && this.futureTradeService != null) {
			return this.futureTradeService.stopLongConnection();
		} else {
			return false;
		}
	}

	public boolean isTradeServiceRunning() {
		if (!this.isFutureTradeServiceBound) {
			return false;
		} else {
			return futureTradeService.isRunning();
		}
	}

	public boolean isTradeChannelActive() {
		if (this.isFutureTradeServiceBound && this.futureTradeService != null) {
			return this.futureTradeService.isChannelActive();
		} else {
			return false;
		}
	}

	/**
	 * Delivered on the main thread; Reconnected is folded into Connected, so
	 * getTradeLongConnectionStatus never reports Reconnected from an event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTradeLongConnectionStatusChanged(TradeLongConnectionStatusChangeEvent event) {
		this.tradeLongConnectionStatus = event.getConnectionStatus();
		if (this.tradeLongConnectionStatus == TradeLongConnectionStatus.TradeLongConnectionStatus_Reconnected) {
			this.tradeLongConnectionStatus = TradeLongConnectionStatus.TradeLongConnectionStatus_Connected;
		}
	}

	public TradeLongConnectionStatus getTradeLongConnectionStatus() {
		return tradeLongConnectionStatus;
	}

	/**
	 * A value set here lasts only until the next status event overwrites it.
	 */
	public void setTradeLongConnectionStatus(TradeLongConnectionStatus tradeLongConnectionStatus) {
		this.tradeLongConnectionStatus = tradeLongConnectionStatus;
	}
}
