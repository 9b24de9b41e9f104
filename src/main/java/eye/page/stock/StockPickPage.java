package eye.page.stock;

import eye.vodel.page.Page;

/**
 * The user's custom variables; its record holds them under "variables".
 */
public class StockPickPage extends Page {
	public StockPickPage(String label) {
		super(label);
	}

	@Override
	protected void loaded() {
		summary = new CuzTreeVodel(list("variables"));
	}
}
