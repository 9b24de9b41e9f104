package eye.page.stock;

import eye.vodel.Vodel;
import eye.vodel.common.screen.controltree.ControlNode;

/**
 * A titled tree of tools.
 */
public class ToolTreeVodel extends Vodel {
	public final ControlNode root;

	public ToolTreeVodel(String label, ControlNode root) {
		this.label = label;
		this.root = root;
	}

	/**
	 * A variable of the user's.
	 */
	public static class VarNode extends ControlNode {
		public VarNode(String name, String description) {
			super(name, description);
		}
	}
}
