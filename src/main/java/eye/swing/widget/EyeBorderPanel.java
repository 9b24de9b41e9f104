/*
 * A border-layout panel with short ways to fill its centre and top, and to lay out and paint
 * again.
 */
package eye.swing.widget;

import java.awt.BorderLayout;
import java.awt.Component;

public class EyeBorderPanel extends EyePanel {
	public EyeBorderPanel() {
		super(new BorderLayout());
	}

	public void center(Component c) {
		add(c, BorderLayout.CENTER);
	}

	public void north(Component c) {
		add(c, BorderLayout.NORTH);
	}

	public void refresh() {
		revalidate();
		repaint();
	}
}
