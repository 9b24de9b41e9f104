/*
 * Checks AlertPanel through ServiceEnv.report: a popup per message, repeats within a second
 * dropped, stack traces kept for unexpected exceptions, the copy and clear buttons, and a second
 * panel. The history is cleared only when the class starts, so texts from earlier tests in the
 * class stay in it.
 */
package eye.swing;

import static eye.swing.TestApp.*;
import static org.junit.jupiter.api.Assertions.*;

import eye.service.ServiceEnv;
import eye.util.UserException;
import eye.swing.widget.LinkButton;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AlertPanelTest {
	@BeforeAll
	static void app() throws Exception {
		start();
	}

	@Test
	void reportPopsUpAndHeadsTheHistory() throws Exception {
		ServiceEnv.report("first news");
		ServiceEnv.report("latest news");
		awaitAlert("latest news");
		edt(() -> {
			assertEquals("latest news", newest());
			assertEquals("latest news", alerts.lastMessage);
		});
	}

	@Test
	void sameTextWithinASecondPopsUpOnce() throws Exception {
		// A one-slot array lets the EDT lambdas pass the first date out; both first reports run in
		// one EDT task, so they come well within a second of each other.
		Date[] shown = new Date[1];
		edt(() -> {
			ServiceEnv.report("twice");
			shown[0] = alerts.lastMessageDate;
			ServiceEnv.report("twice");
			assertSame(shown[0], alerts.lastMessageDate);
		});
		// Sleeping past one second makes the third report count as new, so it gets a new date
		// object.
		Thread.sleep(1100);
		edt(() -> ServiceEnv.report("twice"));
		assertNotSame(shown[0], alerts.lastMessageDate);
	}

	@Test
	void unexpectedExceptionShowsSorryAndRecordsItsStackTrace() throws Exception {
		ServiceEnv.report(new IllegalStateException("broken state"));
		awaitAlert("broken state");
		assertTrue(history().contains("at eye.swing.AlertPanelTest"));
		edt(() -> assertTrue(alerts.lastMessage.startsWith("Sorry, something went wrong")));
	}

	@Test
	void copyToClipboardThenClearAll() throws Exception {
		ServiceEnv.report("to copy");
		awaitAlert("to copy");
		LinkButton copy = find(alerts, LinkButton.class);
		edt(() -> copy.doClick(0));
		assertEquals(history(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		// The clear button is taken as the second child of the copy button's parent.
		edt(() -> ((EyeButton) copy.getParent().getComponent(1)).doClick(0));
		assertEquals("", history());
		assertEquals(0, alerts.alertList.getComponentCount());
	}

	@Test
	void secondPanelAddsToThePopupThatIsShowing() throws Exception {
		ServiceEnv.report("from the first panel");
		awaitAlert("from the first panel");
		edt(() -> {
			AlertPanel second = new AlertPanel();
			second.create();
			second.addAlert(new UserException("from the second panel", true));
			assertEquals("from the second panel", second.lastMessage);
		});
	}
}
