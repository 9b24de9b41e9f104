package eye.page.stock;

import eye.vodel.page.Page;
import eye.vodel.term.TermVodel;

/**
 * A stock-pick filter: its record holds the description and the formula.
 */
public class PickFilterPage extends Page {
	public PickFilterPage(String label) {
		super(label);
		summary = new PickFilterSummaryVodel(this);
		vodels.put("filter", new TermVodel(this, "filter"));
	}
}
