/*
 * Keeps one device state (UNBIND, PREPARE or WORKING, as codes 16 to 18) in a PageHolder. The
 * state changes only by dispatching a from/to event through the holder's navigator, whose listener
 * stores the new code. init must run first: until then every transition is ignored and isWorking
 * returns false. startWorking moves to WORKING and arms a 60-second timer that falls back to
 * PREPARE unless clearPending or reset has emptied the pending list first.
 */
package com.chinaums.mpos;

import com.chinaums.mpos.util.MySlf4jLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceStateMachine {

	protected static final Logger log = LoggerFactory.getLogger(DeviceStateMachine.class);

	/**
	 * Eager singleton, but the controller is static, so calling init again replaces the holder and
	 * restarts at UNBIND.
	 */
	private static DeviceStateMachine instance = new DeviceStateMachine();
	private static PageHolder controller;
	private List<Runnable> pendingTasks = new ArrayList<Runnable>();

	private DeviceStateMachine() {
		super();
	}

	// 状态: 16 = UNBIND, 17 = PREPARE, 18 = WORKING
	public void init() {
		controller = new PageHolder();
		controller.initCurrentPage(new ResultCode(16));
		// The listener reads the event's tag and extra as the from and to codes, so every dispatch
		// below ends in onStateChanged.
		controller.navigator.addListener(new ListenerRegistry.Listener() {
			@Override
			public void onEvent(Object s) {
				ResultCode.TaggedValue v = (ResultCode.TaggedValue) s;
				onStateChanged(v.tag, v.extra, controller);
			}
		});
	}

	public static DeviceStateMachine getInstance() {
		return instance;
	}

	// 仅在工作状态时返回true
	public boolean isWorking() {
		if (controller == null)
			return false;
		ResultCode r = controller.getCurrentPage();
		if (r.getCode() == 18)
			return true;
		return false;
	}

	public void startWorking() {
		if (controller != null) {
			// This queued task is the fallback the timer runs; emptying the list through
			// clearPending or reset stops the timer from applying it.
			pendingTasks.add(new Runnable() {
				public void run() {
					prepare();
				}
			});
			try {
				// 60秒后若待执行任务未被清除，则重置为准备状态
				new Timer().schedule(new TimerTask() {
					public void run() {
						if (pendingTasks.size() > 0) {
							MySlf4jLog.debug(log, "定时器重置状态机");
							pendingTasks.get(0).run();
						}
					}
				}, 60 * 1000);
			} catch (Exception e) {
				MySlf4jLog.error(log, e);
			}

			ResultCode r1 = controller.getCurrentPage();
			ResultCode r2 = new ResultCode(18);
			ResultCode.TaggedValue v = new ResultCode.TaggedValue(r1.getCode(), r2.getCode(), null);
			controller.navigator.dispatch(v);
		}
	}

	public void clearPending() {
		pendingTasks.clear();
	}

	public void unbind() {
		if (controller != null) {
			ResultCode r1 = controller.getCurrentPage();
			ResultCode r2 = new ResultCode(16);
			ResultCode.TaggedValue v = new ResultCode.TaggedValue(r1.getCode(), r2.getCode(), null);
			controller.navigator.dispatch(v);
		}
	}

	public void reset() {
		clearPending();
		prepare();
	}

	private void prepare() {
		if (controller != null) {
			ResultCode r1 = controller.getCurrentPage();
			ResultCode r2 = new ResultCode(17);
			ResultCode.TaggedValue v = new ResultCode.TaggedValue(r1.getCode(), r2.getCode(), null);
			controller.navigator.dispatch(v);
		}
	}

	private void onStateChanged(int from, int to, Object extra) {
		MySlf4jLog.debug(log, "from = " + from + " & to = " + to);
		MySlf4jLog
				.debug(log,
						"State: UNBIND = 16 & PREPARE = 17 & WORKING = 18");

		// The current state becomes the target code; the from value is only logged.
		controller.setCurrentPage(new ResultCode(to));
	}

}
