package eye.swing;

import javax.swing.KeyStroke;

public class ViewAction {
	/**
	 * As KeyStroke.getKeyStroke reads it: "F2", "ctrl S".
	 */
	public static KeyStroke getKeyStroke(String key) {
		return KeyStroke.getKeyStroke(key);
	}
}
