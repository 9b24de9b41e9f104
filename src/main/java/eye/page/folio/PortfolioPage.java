/*
 * A portfolio page whose record holds its trades; the summary vodel depends on whether a professor
 * views it. Backtest offers two sources over the trades sorted by date: the holdings table and a
 * date-to-value series built by replaying ever longer prefixes of the trades.
 */
package eye.page.folio;

import eye.client.service.stock.TickerTableModel;
import eye.util.DateUtil;
import eye.vodel.page.Page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A portfolio: its record holds the trades (date, ticker, shares, price) and the EyeMetaInfo keys.
 */
public class PortfolioPage extends Page {
	public final Backtest backtest = new Backtest();

	public PortfolioPage(String label, boolean forProf) {
		super(label);
		summary = forProf ? new PortfolioSummaryForProfVodel(this) : new PortfolioSummaryVodel(this);
	}

	public List<Map<String, Object>> getTrades() {
		return list("trades");
	}

	/**
	 * The portfolio's value after the trades of each trade date.
	 */
	SortedMap<Date, Double> values() {
		List<Map<String, Object>> trades = sortedTrades();
		SortedMap<Date, Double> values = new TreeMap<>();
		for (int i = 1; i <= trades.size(); i++) {
			// Each entry values the first i sorted trades from scratch. Trades sharing a date
			// reuse its key, leaving the value after that date's last trade: trades on day 1, day
			// 1 and day 2 give two entries.
			values.put(date(trades.get(i - 1)), new TickerTableModel(trades.subList(0, i)).getTotal());
		}
		return values;
	}

	private List<Map<String, Object>> sortedTrades() {
		// Copied into a new list, so sorting leaves the page's trade list in its recorded order.
		List<Map<String, Object>> trades = new ArrayList<>(getTrades());
		// List.sort is stable, so same-day trades keep their recorded order, which decides the
		// last price TickerTableModel keeps.
		trades.sort(Comparator.comparing(PortfolioPage::date));
		return trades;
	}

	private static Date date(Map<String, Object> trade) {
		return DateUtil.parseUserDate((String) trade.get("date"));
	}

	public interface Source<T> {
		T getSource();
	}

	public class Backtest {
		/**
		 * Both sources compute afresh on each getSource call, so they follow the trades as they
		 * are at that moment.
		 */
		public final Source<TickerTableModel> map = () -> new TickerTableModel(sortedTrades());
		public final Source<SortedMap<Date, Double>> chart = PortfolioPage.this::values;
	}
}
