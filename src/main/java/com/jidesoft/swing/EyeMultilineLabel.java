package com.jidesoft.swing;

/**
 * The app's multiline label.
 */
public class EyeMultilineLabel extends MultilineLabel {
	public EyeMultilineLabel(String text) {
		super(text);
	}
}
