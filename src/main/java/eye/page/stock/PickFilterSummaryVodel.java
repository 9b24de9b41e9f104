/*
 * Summary of a pick filter: one description vodel bound to the page's "description" key, starting
 * as an empty string.
 */
package eye.page.stock;

import eye.vodel.ValueVodel;
import eye.vodel.Vodel;
import eye.vodel.page.Page;

public class PickFilterSummaryVodel extends Vodel {
	/**
	 * HTML.
	 */
	public final ValueVodel<String> description;

	public PickFilterSummaryVodel(Page page) {
		description = new ValueVodel<>("Description", page, "description", "");
	}
}
