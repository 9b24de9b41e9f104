/*
 * Builds an HTML summary of a portfolio: the label as a heading, the first and last dated values
 * with the percentage change between them, then the holdings table with each Double cell
 * formatted. An empty value series returns a no-trades message at once.
 */
package eye.service.stock.report;

import eye.client.service.stock.TickerTableModel;
import eye.service.ServiceEnv;
import eye.util.DateUtil;
import eye.util.NumberUtil;

import java.util.Date;
import java.util.SortedMap;

public class TableReportService {
	public static TableReportService get() {
		return ServiceEnv.get(TableReportService.class);
	}

	/**
	 * The first and last values, the change and the holdings, in the default locale.
	 */
	public String createPortfolioHighlightTimeReport(SortedMap<Date, Double> values, TickerTableModel holdings,
			String label) {
		StringBuilder s = new StringBuilder("<html><h3>").append(label).append("</h3>");
		if (values.isEmpty()) {
			return s.append("This portfolio has no trades yet.</html>").toString();
		}
		// The map is sorted by date, so firstKey and lastKey are the earliest and latest trade
		// dates.
		double first = values.get(values.firstKey());
		double last = values.get(values.lastKey());
		// The change is relative to the first value: first 1000 and last 1100 give 100 * 100 /
		// 1000 = 10, shown as 10%.
		s.append("<table><tr><td>").append(DateUtil.format(values.firstKey())).append("</td><td>")
				.append(NumberUtil.format(first)).append("</td></tr><tr><td>")
				.append(DateUtil.format(values.lastKey())).append("</td><td>").append(NumberUtil.format(last))
				.append("</td></tr><tr><td>Change</td><td>").append(NumberUtil.format(100 * (last - first) / first))
				.append("%</td></tr></table><table><tr>");
		// Header cells go in the row opened above; each data row closes the one before and opens
		// its own, and the last row closes after the loop.
		for (int c = 0; c < holdings.getColumnCount(); c++) {
			s.append("<th>").append(holdings.getColumnName(c)).append("</th>");
		}
		for (int r = 0; r < holdings.getRowCount(); r++) {
			s.append("</tr><tr>");
			for (int c = 0; c < holdings.getColumnCount(); c++) {
				Object v = holdings.getValueAt(r, c);
				// Ticker strings go in as they are; shares, price and value pass through
				// NumberUtil.format.
				s.append("<td>").append(v instanceof Double ? NumberUtil.format((Double) v) : v).append("</td>");
			}
		}
		return s.append("</tr></table></html>").toString();
	}
}
