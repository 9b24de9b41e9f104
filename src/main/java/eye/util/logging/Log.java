/*
 * Plain messages and warnings go to the "eye" logger. Config and per-category info go to a child
 * logger named "eye." plus the category, so its level can be set apart.
 */
package eye.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The app's log: java.util.logging, one logger a category under "eye".
 */
public class Log {
	private static final Logger LOG = Logger.getLogger("eye");

	public static boolean isConfig(String category) {
		return Logger.getLogger("eye." + category).isLoggable(Level.CONFIG);
	}

	public static void config(String msg, String category) {
		Logger.getLogger("eye." + category).config(msg);
	}

	public static void info(String msg) {
		LOG.info(msg);
	}

	public static void info(Throwable t, String category) {
		Logger.getLogger("eye." + category).log(Level.INFO, t.toString(), t);
	}

	public static void warning(String msg, Throwable t) {
		LOG.log(Level.WARNING, msg, t);
	}

	public static void warning(Throwable t) {
		// The throwable's toString becomes the message, and its stack trace goes with the log
		// record.
		warning(t.toString(), t);
	}

	public static void severe(Throwable t) {
		LOG.log(Level.SEVERE, t.toString(), t);
	}
}
