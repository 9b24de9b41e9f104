/*
 * Summary vodels for a portfolio: the outlawed tickers and a cash switch, each bound to a key of
 * the page. useCash shows the negation of what is stored under IGNORE_CASH.
 */
package eye.page.folio;

import eye.EyeMetaInfo;
import eye.vodel.ValueVodel;
import eye.vodel.Vodel;
import eye.vodel.page.Page;

import java.util.ArrayList;
import java.util.List;

public class PortfolioSummaryVodel extends Vodel {
	public final ValueVodel<List<String>> outlawedStocks;
	/**
	 * The inverse of IGNORE_CASH.
	 */
	public final ValueVodel<Boolean> useCash;

	public PortfolioSummaryVodel(Page page) {
		outlawedStocks = new ValueVodel<>("Outlawed", page, EyeMetaInfo.OUTLAWED, new ArrayList<>());
		// Getter and setter both flip: a view that sets true stores false under IGNORE_CASH and
		// reads back true, and the false given here is shown as true.
		useCash = new ValueVodel<Boolean>("Use cash", page, EyeMetaInfo.IGNORE_CASH, false) {
			@Override
			public Boolean getValue() {
				return !super.getValue();
			}

			@Override
			public void setValue(Boolean value, boolean byUser) {
				super.setValue(!value, byUser);
			}
		};
	}
}
