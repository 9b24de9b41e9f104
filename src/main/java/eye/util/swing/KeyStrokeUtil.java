/*
 * Renders a key stroke as the platform's text for its modifiers and key.
 */
package eye.util.swing;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class KeyStrokeUtil {
	/**
	 * As "Ctrl+Shift+S", or "F2" with no modifiers.
	 */
	public static String format(KeyStroke k) {
		String mods = InputEvent.getModifiersExText(k.getModifiers());
		String key = KeyEvent.getKeyText(k.getKeyCode());
		// With no modifiers the text is empty, so no plus sign is added.
		return mods.isEmpty() ? key : mods + "+" + key;
	}
}
