/*
 * Hands an activated link's description text to the browser launcher; entered and exited events
 * are ignored.
 */
package eye.swing;

import eye.util.swing.BrowserUtil;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens an activated link in the browser.
 */
public class EyeHyperlinkListener implements HyperlinkListener {
	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			// The description is the link's text as written, which is available even when it
			// cannot form a URL.
			BrowserUtil.launch(e.getDescription());
		}
	}
}
