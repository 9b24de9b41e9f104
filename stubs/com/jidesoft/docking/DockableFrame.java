package com.jidesoft.docking;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for DockableFrame of JIDE's commercial docking framework, which is not served: a panel
 * under a title bar, docked by DockingManager; a frame made unavailable is not shown.
 */
public class DockableFrame extends JPanel {
	private final String key;
	boolean docked;

	public DockableFrame(String key, Icon icon) {
		super(new BorderLayout());
		this.key = key;
		add(new JLabel(key, icon, JLabel.LEADING), BorderLayout.NORTH);
	}

	public String getKey() {
		return key;
	}

	public boolean isDocked() {
		return docked;
	}

	public void setAvailable(boolean available) {
		setVisible(available);
	}

	/**
	 * The frame's place among the frames of its side; this stand-in keeps them in the order added.
	 */
	public void setInitIndex(int index) {
	}
}
