/*
 * Checks EyeMenuItem: title-cased labels with a mnemonic, accelerators parsed from key text, the
 * popup form that shows the shortcut in an HTML label, failures reported only in super-admin mode,
 * and that addToMenu after the one-argument constructor leaves one action per click.
 */
package eye.swing.menu;

import static eye.swing.TestApp.*;
import static org.junit.jupiter.api.Assertions.*;

import eye.service.AuthService;
import eye.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EyeMenuItemTest {
	@BeforeAll
	static void app() throws Exception {
		start();
	}

	/**
	 * Builds an item whose action always throws, so the tests can see how failures are handled.
	 */
	static EyeMenuItem item(String label, String key, EyeMenu menu) {
		return new EyeMenuItem(label, key, menu) {
			@Override
			public void actionPerformed(ActionEvent e) {
				throw new IllegalStateException("menu item failed");
			}
		};
	}

	@Test
	void titleCaseLabelMnemonicAndAccelerator() {
		EyeMenu menu = new EyeMenu("Test");
		EyeMenuItem item = item("Toggle html prettyPrint", "F2", menu);
		assertEquals("Toggle Html PrettyPrint", item.getText());
		assertEquals(StringUtil.convertToTitleCase(item.getText()), item.getText());
		assertEquals('T', item.getMnemonic());
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), item.getAccelerator());
		// The constructor adds the item to the given menu, here as its first item.
		assertSame(menu.getItem(0), item);
	}

	@Test
	void popupFormShowsTheShortcutInsteadOfTheAccelerator() {
		EyeMenuItem item = item("save", "ctrl S", new EyeMenu("Test")).configureForPopup();
		assertNull(item.getAccelerator());
		assertTrue(item.getText().matches("<HTML>.*>Save</td>.*Ctrl\\+S.*"), item.getText());
		assertEquals("Save", item("save", null, new EyeMenu("Test")).configureForPopup().getText());
	}

	@Test
	void failingActionGoesToTheAdminReport() throws Exception {
		EyeMenuItem item = item("fail", null, new EyeMenu("Test"));
		edt(() -> item.doClick(0));
		// Outside super-admin mode the failure must not reach the alert history.
		edt(() -> assertFalse(history().contains("menu item failed")));
		// superAdminMode is shared state, so it is switched off again in finally.
		AuthService.get().superAdminMode = true;
		try {
			edt(() -> item.doClick(0));
			awaitAlert("menu item failed");
		} finally {
			AuthService.get().superAdminMode = false;
		}
	}

	@Test
	void itemAddedAfterTheSingleStringConstructorActsOncePerClick() throws Exception {
		int[] runs = new int[1];
		EyeMenuItem item = new EyeMenuItem("count") {
			@Override
			public void actionPerformed(ActionEvent e) {
				runs[0]++;
			}
		}.addToMenu(new EyeMenu("Test"));
		edt(() -> item.doClick(0));
		// One run per click shows the action is not attached twice.
		assertEquals(1, runs[0]);
	}
}
