/*
 * Turns a vodel into its Swing view, and shows a filter summary's description as HTML in an
 * embedded web view. render picks the view by type. A ValueVodel becomes a check box, a ref list
 * or a text field, depending on what kind of default it has. A CuzTreeVodel becomes a tree, and
 * any other vodel becomes a summary view.
 */
package eye.swing.pick;

import eye.page.folio.PortfolioSummaryVodel;
import eye.page.stock.CuzTreeVodel;
import eye.page.stock.PickFilterSummaryVodel;
import eye.swing.CheckBoxView;
import eye.swing.common.graph.FxWebView;
import eye.swing.common.screen.controltree.CuzTreeView;
import eye.swing.folio.PortfolioSummaryView;
import eye.swing.strack.RefView;
import eye.swing.widget.EyePanel;
import eye.vodel.ValueVodel;
import eye.vodel.Vodel;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A filter's summary: its description as HTML.
 */
public class FilterSummaryView<V extends Vodel> extends EyePanel {
	public V vodel;

	/**
	 * The view of a vodel: the one render path of the pages.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <C extends JComponent> C render(Vodel v) {
		if (v instanceof ValueVodel) {
			ValueVodel value = (ValueVodel) v;
			if (value.def instanceof Boolean) {
				return (C) new CheckBoxView(value);
			}
			if (value.def instanceof List) {
				return (C) new RefView(value);
			}
			// Pressing Enter stores the text as set by the user, which also saves the page.
			JTextField field = new JTextField(String.valueOf(value.getValue()));
			field.addActionListener(e -> value.setValue(field.getText(), true));
			return (C) field;
		}
		if (v instanceof CuzTreeVodel) {
			CuzTreeView tree = new CuzTreeView();
			tree.vodel = (CuzTreeVodel) v;
			tree.display();
			return (C) tree;
		}
		FilterSummaryView view = v instanceof PortfolioSummaryVodel ? new PortfolioSummaryView()
				: new FilterSummaryView();
		view.vodel = v;
		view.display();
		return (C) view;
	}

	public void display() {
		setLayout(new BorderLayout());
		FxWebView view = new FxWebView();
		// Needs a PickFilterSummaryVodel in vodel, set before display is called.
		view.setHtml(((PickFilterSummaryVodel) vodel).description.getValue());
		add(view);
	}
}
