/*
 * Folds trades into one row per ticker: shares summed, the price of that ticker's last trade, and
 * value as shares times price. Tickers whose shares net to zero get no row, and getTotal sums the
 * value column.
 */
package eye.client.service.stock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * The holdings after trades given in date order: one row a ticker held.
 */
public class TickerTableModel extends AbstractTableModel {
	private static final String[] COLUMNS = { "Ticker", "Shares", "Last price", "Value" };
	private final List<Object[]> rows = new ArrayList<>();

	public TickerTableModel(List<Map<String, Object>> trades) {
		// LinkedHashMap keeps tickers in the order first traded; each array holds net shares at 0
		// and the latest price at 1.
		Map<String, double[]> held = new LinkedHashMap<>();
		for (Map<String, Object> t : trades) {
			double[] h = held.computeIfAbsent((String) t.get("ticker"), k -> new double[2]);
			h[0] += (Double) t.get("shares");
			// Overwritten, not averaged, so input order matters: 10 shares at 5 then 5 at 7 give
			// 15 shares at 7, value 105.
			h[1] = (Double) t.get("price");
		}
		held.forEach((ticker, h) -> {
			// A ticker bought and then fully sold, 10 then -10, nets to 0 and is left out.
			if (h[0] != 0) {
				rows.add(new Object[] { ticker, h[0], h[1], h[0] * h[1] });
			}
		});
	}

	public double getTotal() {
		return rows.stream().mapToDouble(r -> (Double) r[3]).sum();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		return rows.get(row)[column];
	}
}
