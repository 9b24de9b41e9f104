package eye.vodel.common.screen.controltree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a control tree, with its description.
 */
public class ControlNode extends DefaultMutableTreeNode {
	private final String description;

	public ControlNode(String name, String description) {
		super(name);
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
