/*
 * A dockable frame with a flag for export, true by default, and a border that can show its key as
 * a title.
 */
package eye.swing;

import com.jidesoft.docking.DockableFrame;

import eye.util.swing.EyeTitledBorder;

import javax.swing.Icon;

public class EyeDock extends DockableFrame {
	public boolean includedInExport = true;

	public EyeDock(String title, Icon icon) {
		super(title, icon);
	}

	public void showLabeledBorder() {
		setBorder(new EyeTitledBorder(getKey()));
	}
}
