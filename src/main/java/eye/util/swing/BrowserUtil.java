/*
 * Opens a URL in the desktop browser. Any failure, even an unsupported desktop, is reported to the
 * user as expected, not thrown.
 */
package eye.util.swing;

import eye.service.ServiceEnv;
import eye.util.UserException;
import eye.util.logging.Log;

import java.awt.Desktop;
import java.net.URI;

public class BrowserUtil {
	public static void launch(String url) {
		Log.info("browse " + url);
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Throwable t) {
			ServiceEnv.report(new UserException("Could not open a browser on " + url, t));
		}
	}
}
