/*
 * A MigLayout panel under the given constraints; layoutLC gives constraints with zero insets.
 */
package eye.swing.widget;

import net.miginfocom.layout.LC;
import net.miginfocom.swing.MigLayout;

public class MigPanel extends EyePanel {
	public MigPanel(LC constraints) {
		super(new MigLayout(constraints));
	}

	/**
	 * The app's layout: no insets.
	 */
	public static LC layoutLC() {
		return new LC().insets("0");
	}
}
