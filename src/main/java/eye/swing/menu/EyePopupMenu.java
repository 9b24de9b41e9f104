/*
 * A Swing popup menu with no added behaviour.
 */
package eye.swing.menu;

import javax.swing.JPopupMenu;

public class EyePopupMenu extends JPopupMenu {
}
