/*
 * Sets up a docking manager on the frame's content pane. west puts a component in a titled dock
 * with an icon loaded from a path, sets its preferred width and adds it to the manager.
 */
package eye.swing;

import com.jidesoft.docking.DockingManager;

import eye.util.swing.ImageUtil;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Docks panels on the sides of the frame's content.
 */
public class Docker {
	public final DockingManager mgr;

	public Docker(JFrame frame) {
		mgr = new DockingManager(frame.getContentPane());
	}

	public EyeDock west(String title, String iconPath, JComponent component, int width) {
		EyeDock dock = new EyeDock(title, ImageUtil.getIcon(iconPath));
		dock.add(component);
		// Only the width carries a value; the height is 0.
		dock.setPreferredSize(new Dimension(width, 0));
		mgr.addFrame(dock);
		return dock;
	}
}
