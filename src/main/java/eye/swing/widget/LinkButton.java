/*
 * A button whose actionPerformed runs the given Runnable and does not call EyeButton's own
 * handling.
 */
package eye.swing.widget;

import eye.swing.EyeButton;

import java.awt.event.ActionEvent;

/**
 * A link that runs its action.
 */
public class LinkButton extends EyeButton {
	private final Runnable action;

	public LinkButton(String text, Runnable action) {
		super(text);
		this.action = action;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		action.run();
	}
}
