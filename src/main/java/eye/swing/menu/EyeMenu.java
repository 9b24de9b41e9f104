/*
 * A Swing menu that shows the given text.
 */
package eye.swing.menu;

import javax.swing.JMenu;

public class EyeMenu extends JMenu {
	public EyeMenu(String text) {
		super(text);
	}
}
