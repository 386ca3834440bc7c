/*
 * Background loop that calls a TickListener at a fixed period. Each pass gives the listener the
 * milliseconds since the previous pass started, then sleeps for whatever remains of the period.
 * The loop runs from start until setRunning(false). toFrameCount converts a duration into ticks
 * using the period from the last constructor call.
 */
package com.cyredor.microscope;

import android.content.Context;
import android.util.Log;

public class TickThread extends Thread
{

	private volatile boolean running = false;
	String exitMessage;
	private static int periodMillis;
	private Context context;
	private Object lock;
	private boolean initialized;
	TickListener listener;

	long tickTime;
	long previousTime;
	static long periodNanos;

	public TickThread(TickListener listener, int periodMillis, Context context) {
		this.listener = listener;
		// periodMillis is static, so the last constructed thread sets the period used by every
		// instance and by toFrameCount.
		this.periodMillis = periodMillis;
		this.periodNanos = 1000000 * periodMillis;
		this.context = context;
		lock = new Object();
		initialized = true;
		running = true;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		tickTime = System.currentTimeMillis();
		previousTime = tickTime;
		while(running){
			long startTime = System.currentTimeMillis();
			// The first call passes 0, since tickTime was just set to the start time.
			listener.onTick(startTime - tickTime);
			tickTime = startTime;
			previousTime = System.currentTimeMillis();

			// Example: with a 16 ms period and a listener taking 5 ms, the thread sleeps 11 ms; a
			// listener taking 16 ms or more gets no sleep.
			if (previousTime - tickTime < periodMillis)
				try {
					sleep(periodMillis - (previousTime - tickTime));
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
		}
		exitMessage = "Hilo finalizado!";
		Log.d("HiloCLK", exitMessage);
	}

	/**
	 * Rounds up, so 1000 ms at a 16 ms period is 63 ticks.
	 */
	public static int toFrameCount(final int value) {
		return (int)Math.ceil(
				(double)value / periodMillis);
	}
}
