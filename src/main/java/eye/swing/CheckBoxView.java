package eye.swing;

import eye.vodel.ValueVodel;

import javax.swing.JCheckBox;

/**
 * A checkbox bound to a boolean vodel; a click sets it as the user.
 */
public class CheckBoxView extends JCheckBox {
	public CheckBoxView(ValueVodel<Boolean> vodel) {
		super(vodel.getLabel(), vodel.getValue());
		setOpaque(false);
		addActionListener(e -> vodel.setValue(isSelected(), true));
	}
}
