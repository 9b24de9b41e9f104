package eye.swing.strack;

import eye.swing.widget.EyeBorderPanel;
import eye.vodel.ValueVodel;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A list of refs (tickers), with the filter they come from.
 */
public class RefView extends EyeBorderPanel {
	private final JLabel filter = new JLabel();

	public RefView(ValueVodel<List<String>> vodel) {
		north(filter);
		center(new JList<>(vodel.getValue().toArray(new String[0])));
	}

	public void setFilter(String name) {
		filter.setText("Filter: " + name);
	}
}
