/*
 * Moves the current portfolio's trades between its record and tab-separated files. Import reads
 * the chosen file, checks every line and adds the trades only if all of them parse, then saves the
 * page. Export writes a header and one line per trade into a dated file in the public directory.
 */
package eye.simclient;

import eye.EyeConstants;
import eye.page.folio.PortfolioPage;
import eye.service.ServiceEnv;
import eye.swing.S;
import eye.util.DateUtil;
import eye.vodel.page.Env;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;

/**
 * The current portfolio's trades from and to a TSV file: one header line, then date (month-day-year),
 * ticker, shares and price.
 */
public class ImportOrdersForTsv {
	private static final String[] COLUMNS = { "date", "ticker", "shares", "price" };

	public static void importTrades() {
		JFileChooser chooser = new JFileChooser(EyeConstants.getPublicEqDir());
		if (chooser.showOpenDialog(S.frame) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			List<String> lines = Files.readAllLines(chooser.getSelectedFile().toPath());
			List<Map<String, Object>> trades = new ArrayList<>();
			// Starts at 1 to skip the header line.
			for (int i = 1; i < lines.size(); i++) {
				String[] fields = lines.get(i).split("\t");
				Map<String, Object> trade = new LinkedHashMap<>();
				try {
					// Parsed only to check the date; the trade keeps the date as its text.
					DateUtil.parseUserDate(fields[0]);
					for (int c = 0; c < COLUMNS.length; c++) {
						// Date and ticker stay strings; shares and price become Doubles, which
						// PortfolioPage and TickerTableModel cast.
						trade.put(COLUMNS[c], c < 2 ? fields[c] : (Object) Double.valueOf(fields[c]));
					}
				} catch (RuntimeException e) {
					ServiceEnv.report("Line " + (i + 1) + " is not a trade (date, ticker, shares, price): "
							+ lines.get(i) + ". Nothing was imported.");
					return;
				}
				trades.add(trade);
			}
			PortfolioPage page = (PortfolioPage) Env.getPage();
			// Added after the trades already listed; none are removed or merged.
			page.getTrades().addAll(trades);
			page.save();
			ServiceEnv.report("Imported " + trades.size() + " trades");
		} catch (IOException e) {
			ServiceEnv.report(e);
		}
	}

	public static void exportTrades() {
		PortfolioPage page = (PortfolioPage) Env.getPage();
		// The header uses the same names as the trade keys, so import reads the file back in the
		// same column order.
		StringBuilder s = new StringBuilder(String.join("\t", COLUMNS));
		for (Map<String, Object> trade : page.getTrades()) {
			s.append('\n');
			for (int c = 0; c < COLUMNS.length; c++) {
				// Values are written by their string form, so 10 shares as a Double is written
				// "10.0", which Double.valueOf reads back on import.
				s.append(c == 0 ? "" : "\t").append(trade.get(COLUMNS[c]));
			}
		}
		Path file = Paths.get(EyeConstants.getPublicEqDir(),
				page.getSimpleLabel() + "-" + EyeConstants.fileDateExt.format(new Date()) + ".tsv");
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, s.append('\n'));
			ServiceEnv.report("Exported the trades to " + file);
		} catch (IOException e) {
			ServiceEnv.report(e);
		}
	}
}
