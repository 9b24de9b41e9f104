/*
 * Tells whether the operating system's name starts with mac.
 */
package eye.util;

public class FileUtil {
	public static boolean isMac() {
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}
}
