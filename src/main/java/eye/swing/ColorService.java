/*
 * Shared colours and panel UIs. makeTransparent stops a component from painting its own
 * background. ColorPanelUI fills the whole component in its fixed colour before the usual panel
 * painting.
 */
package eye.swing;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

public class ColorService {
	public static Color input = new Color(0x333333);
	public static Color hyperlink = new Color(0x1a4dab);
	public static Color alertBackground = new Color(0xfff8dc);
	public static Color alertBorder = new Color(0xe0c060);
	/**
	 * An alpha of 0 makes it fully see-through.
	 */
	public static Color transparent = new Color(0, 0, 0, 0);
	public static ColorPanelUI alertUI = new ColorPanelUI(alertBackground);
	public static ColorPanelUI editorUI = new ColorPanelUI(Color.white);

	public static void makeTransparent(JComponent c) {
		c.setOpaque(false);
		c.setBackground(transparent);
	}

	/**
	 * Paints the panel in its colour; each panel takes a copy.
	 */
	public static class ColorPanelUI extends BasicPanelUI {
		private final Color color;

		ColorPanelUI(Color color) {
			this.color = color;
		}

		public ColorPanelUI copy() {
			return new ColorPanelUI(color);
		}

		@Override
		public void update(Graphics g, JComponent c) {
			g.setColor(color);
			// The base update fills only opaque components; this always fills, so the colour shows
			// on a non-opaque panel too.
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
			paint(g, c);
		}
	}
}
