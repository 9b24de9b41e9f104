/*
 * Constructors for the app's panels: empty, with a layout, or with one component in a border
 * layout's centre, given a background colour or a titled border.
 */
package eye.swing.widget;

import eye.util.swing.EyeTitledBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class EyePanel extends JPanel {
	public EyePanel() {
	}

	public EyePanel(LayoutManager layout) {
		super(layout);
	}

	public EyePanel(Component c, Color background) {
		super(new BorderLayout());
		add(c);
		setBackground(background);
	}

	public EyePanel(Component c, String title) {
		super(new BorderLayout());
		add(c);
		setBorder(new EyeTitledBorder(title));
	}
}
