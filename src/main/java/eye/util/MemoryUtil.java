/*
 * Reports the JVM heap in whole megabytes, and can log that report on a timer. Each figure is
 * floored by integer division, so 1,572,863 bytes shows as 1 MB.
 */
package eye.util;

import eye.util.logging.Log;

import java.util.Timer;
import java.util.TimerTask;

public class MemoryUtil {
	public static String memoryReport(String lineBreak) {
		Runtime r = Runtime.getRuntime();
		long mb = 1024 * 1024;
		return "Used: " + (r.totalMemory() - r.freeMemory()) / mb + " MB" + lineBreak + "Free: "
				+ r.freeMemory() / mb + " MB" + lineBreak + "Total: " + r.totalMemory() / mb + " MB"
				+ lineBreak + "Max: " + r.maxMemory() / mb + " MB";
	}

	/**
	 * Logs the report every period, for as long as the program runs.
	 */
	public static void addMemoryMonitor(long periodMillis) {
		// A daemon timer never keeps the JVM from exiting; the first report comes at once.
		new Timer("memory monitor", true).schedule(new TimerTask() {
			@Override
			public void run() {
				Log.info(memoryReport("\n "));
			}
		}, 0, periodMillis);
	}
}
