/*
 * Swing helpers: a borderless, see-through scroll pane around a component, and the window holding
 * focus, with the frame in its place when no window has it.
 */
package eye.swing;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class EyeSwingUtil {
	public static JScrollPane wrapWithScrollPane(JComponent c) {
		JScrollPane scroller = new JScrollPane(c);
		scroller.setBorder(null);
		scroller.setOpaque(false);
		// The viewport is a separate component and must be non-opaque too, or it paints its own
		// background over the parent.
		scroller.getViewport().setOpaque(false);
		return scroller;
	}

	/**
	 * The active window, or the frame when none is.
	 */
	public static Window getActiveWindow() {
		Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		return w == null ? S.frame : w;
	}
}
