/*
 * Starts one PlayServer on a free port and the program against it, once per JVM, and gives the
 * tests helpers that run work on the event thread, poll for conditions, read the alert history,
 * open pages, click menu items and search component trees.
 */
package eye.swing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import eye.Main;
import eye.page.stock.NavService;
import eye.vodel.page.Page;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import playserver.PlayServer;

/**
 * The stand-in server and the program, started once for all tests as the README starts them.
 */
public class TestApp {
	public static PlayServer server;
	static AlertPanel alerts;

	public static synchronized void start() throws Exception {
		if (server == null) {
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
			server = new PlayServer(0);
			System.setProperty("play.url", "http://localhost:" + server.getPort() + "/");
			SwingUtilities.invokeAndWait(() -> Main.start("portfolio", "Start"));
			alerts = find(S.frame, AlertPanel.class);
			await(() -> NavService.get().shown != null);
		}
		// Runs on every call, so each test class starts with an empty alert history.
		edt(alerts::clearAll);
	}

	public static void edt(Runnable work) throws Exception {
		SwingUtilities.invokeAndWait(work);
	}

	public static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 100 ms for at most 100 rounds, about ten seconds, then asserts, so a
		// condition that never holds fails the test.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The Messages history, newest last.
	 */
	public static String history() {
		return alerts.messages.toString();
	}

	public static String newest() {
		// The newest alert is the first child of alertList.
		return ((JTextComponent) alerts.alertList.getComponent(0)).getText();
	}

	public static void awaitAlert(String text) throws InterruptedException {
		await(() -> history().contains(text));
	}

	public static void open(Page page) throws Exception {
		edt(() -> NavService.get().show(page));
		await(() -> NavService.get().shown == page);
	}

	/**
	 * Clicks the Debug menu's item, later on the event thread.
	 */
	public static void click(String label) {
		// Uses invokeLater rather than invokeAndWait, so an item that opens a modal dialog, such
		// as a file chooser, does not block the test thread.
		SwingUtilities.invokeLater(() -> find(S.frame.getJMenuBar(), label).doClick(0));
	}

	/**
	 * Depth-first search of the menu tree for the first item whose text equals label, or null; an
	 * item that does not match is still searched for nested items.
	 */
	private static JMenuItem find(MenuElement menu, String label) {
		for (MenuElement e : menu.getSubElements()) {
			JMenuItem found = e instanceof JMenuItem && ((JMenuItem) e).getText().equals(label) ? (JMenuItem) e
					: find(e, label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search in component order for the first component of the type; a match is not
	 * searched inside, and null means none.
	 */
	public static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			T found = type.isInstance(child) ? type.cast(child)
					: child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
