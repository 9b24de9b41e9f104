/*
 * A titled border in the subsection label font; Styles.init must run before it is built.
 */
package eye.util.swing;

import eye.swing.Styles;

import javax.swing.border.TitledBorder;

public class EyeTitledBorder extends TitledBorder {
	public EyeTitledBorder(String title) {
		super(title);
		setTitleFont(Styles.Fonts.subSectionLabel);
	}
}
