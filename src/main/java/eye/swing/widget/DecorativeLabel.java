package eye.swing.widget;

import javax.swing.JLabel;

/**
 * A label that only shows text.
 */
public class DecorativeLabel extends JLabel {
	public DecorativeLabel(String text) {
		super(text);
	}
}
