package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.SwingUtilities;

/**
 * Stand-in for DockingManager of JIDE's commercial docking framework, which is not served: frames
 * docked side by side on the west side of a container, by key.
 */
public class DockingManager {
	private final Container content;
	private final Box west = Box.createHorizontalBox();
	private final Map<String, DockableFrame> frames = new LinkedHashMap<>();

	public DockingManager(Container content) {
		this.content = content;
		content.add(west, BorderLayout.WEST);
	}

	public void addFrame(DockableFrame frame) {
		frames.put(frame.getKey(), frame);
		frame.docked = true;
		west.add(frame);
	}

	public List<String> getAllFrames() {
		return new ArrayList<>(frames.keySet());
	}

	public DockableFrame getFrame(String key) {
		return frames.get(key);
	}

	public void updateComponentTreeUI() {
		SwingUtilities.updateComponentTreeUI(content);
	}
}
