/*
 * Shows a tree panel with a centered title at the top and, below it, either the scrolled tree or a
 * label holding the root's description. The title is an icon when the vodel's label contains
 * ".png" and plain text otherwise. display builds the layout and the empty label, sets the model,
 * then calls refresh. refresh reloads the model and swaps the center component only when the root
 * gains its first child or loses its last one.
 */
package eye.swing.common.screen.controltree;

import eye.page.stock.CuzTreeVodel;
import eye.page.stock.ToolTreeVodel;
import eye.swing.ColorService;
import eye.swing.Styles;
import eye.swing.widget.DecorativeLabel;
import eye.util.swing.ImageUtil;
import eye.vodel.common.screen.controltree.ControlNode;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreePath;

/** Tree with a centered title that shows the root's description while it has no children. */
public class CuzTreeView extends ToolTreeView<CuzTreeVodel> {

	/**
	 * Null until the first refresh, so that call always places one of the two components; after
	 * that it records whether the tree (true) or the empty label (false) is showing.
	 */
	private Boolean hasContent;
	public JLabel emptyLabel;

	@Override
	public void display() {
		super.display();
		removeAll();
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(2, 2, 2, 2));

		JLabel labelingComponent = new JLabel();
		if (vodel.getLabel().contains(".png")) {
			labelingComponent.setIcon(ImageUtil.getIcon(vodel.getLabel()));
		} else
			labelingComponent.setText(vodel.getLabel());
		labelingComponent.setFont(Styles.Fonts.h3);
		labelingComponent.setHorizontalAlignment(SwingConstants.CENTER);
		add(labelingComponent, BorderLayout.NORTH);

		// Must exist before refresh runs, because refresh removes and adds this label.
		emptyLabel = new DecorativeLabel("<HTML>"
				+ vodel.root.getDescription());
		emptyLabel.setFont(Styles.Fonts.textBlock);

		tree.setModel(getSource());
		refresh();
	}

	@Override
	public void expandForDefault() {
		expandAll();
	}

	@Override
	public void fire(ControlNode node) {

	}

	@Override
	public String getToolTipText() {
		TreePath selectionPath = tree.getSelectionPath();
		if (selectionPath == null)
			return null;

		ControlNode lastPathComponent = (ControlNode) selectionPath
				.getLastPathComponent();
		// VarNode descriptions are returned as they are; every other node gets an "<HTML>" prefix
		// so Swing renders its description as HTML.
		if (lastPathComponent instanceof ToolTreeVodel.VarNode) {
			return lastPathComponent.getDescription();
		} else
			return "<HTML>" + lastPathComponent.getDescription();
	}

	@Override
	public void refresh() {
		getSource().reload();
		boolean hasChildren = vodel.root.getChildCount() > 0;
		// Example: with no children, the first call shows the label; a later reload that finds 3
		// children flips hasContent to true and shows the tree; a further call that still finds 3
		// children changes nothing.
		if (hasContent == null || hasChildren != hasContent) {
			hasContent = hasChildren;
			// Both are removed first because Container.remove ignores a component that is not a
			// child; add without a constraint puts either one in the BorderLayout center.
			remove(treeScroller);
			remove(emptyLabel);
			if (hasChildren) {
				add(treeScroller);
			} else {
				add(emptyLabel);
			}
		}
		super.refresh();
	}

	@Override
	protected void createToolTips() {
	}

	@Override
	protected void customizeColors() {
		tree.setBackground(null);
		JComponent parent = tree;
		// Clears backgrounds from the tree up through each parent until this panel is reached;
		// each parent in that chain is cast to JComponent.
		while (parent != this) {
			parent.setBackground(null);
			parent.setOpaque(false);
			parent = (JComponent) parent.getParent();
		}
		setUI(ColorService.editorUI.copy());
		treeScroller.setOpaque(false);
		treeScroller.getViewport().setOpaque(false);
		treeScroller.setBackground(ColorService.transparent);
	}

	@Override
	protected void fillSearchPanel() {
		searchPanel.setVisible(false);
	}
}
