package eye.swing.common.screen.controltree;

import eye.page.stock.ToolTreeVodel;
import eye.swing.widget.EyePanel;
import eye.vodel.common.screen.controltree.ControlNode;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree of a ToolTreeVodel, with a search panel.
 */
public abstract class ToolTreeView<V extends ToolTreeVodel> extends EyePanel {
	public V vodel;
	protected JTree tree;
	protected JScrollPane treeScroller;
	protected EyePanel searchPanel;
	private DefaultTreeModel source;

	public DefaultTreeModel getSource() {
		if (source == null) {
			source = new DefaultTreeModel(vodel.root);
		}
		return source;
	}

	/**
	 * Builds the tree, its scroller and the search panel.
	 */
	public void display() {
		setLayout(new BorderLayout());
		tree = new JTree(getSource());
		tree.addTreeSelectionListener(e -> fire((ControlNode) e.getPath().getLastPathComponent()));
		treeScroller = new JScrollPane(tree);
		searchPanel = new EyePanel();
		add(searchPanel, BorderLayout.NORTH);
		add(treeScroller);
		fillSearchPanel();
		createToolTips();
		customizeColors();
	}

	/**
	 * Expands the tree again, and colours it while the scroller is in this view.
	 */
	public void refresh() {
		expandForDefault();
		if (treeScroller.getParent() == this) {
			customizeColors();
		}
		revalidate();
		repaint();
	}

	public void expandAll() {
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
	}

	public abstract void expandForDefault();

	public abstract void fire(ControlNode node);

	protected abstract void createToolTips();

	protected abstract void customizeColors();

	protected abstract void fillSearchPanel();
}
