/*
 * Drives Debug menu items through TestApp.click: export and import of trades, rejection of a
 * malformed import file, regenerating a filter example, capturing the page, the smoke tests and
 * the market override. Trades come from PortfolioSummaryViewTest.portfolio, and results are
 * checked through the alert history and the records the server holds.
 */
package eye.swing.menu;

import static eye.swing.TestApp.*;
import static org.junit.jupiter.api.Assertions.*;

import eye.EyeConstants;
import eye.client.connection.ClientConnectionService;
import eye.page.folio.PortfolioPage;
import eye.page.stock.PickFilterPage;
import eye.service.integration.SimBrokerageService;
import eye.swing.folio.PortfolioSummaryViewTest;
import eye.transfer.EyeRecord;
import eye.vodel.term.TermVodel;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DebugMenuTest {
	@BeforeAll
	static void app() throws Exception {
		start();
	}

	static Object trades(String label) {
		return ClientConnectionService.get().get(label, null).get("trades");
	}

	/**
	 * Clicks without waiting, waits for the chooser dialog to show, then selects the file and
	 * approves it on the event thread.
	 */
	static void importTrades(Path file) throws Exception {
		click("Import Eye Trades");
		await(() -> chooser() != null);
		edt(() -> {
			chooser().setSelectedFile(file.toFile());
			chooser().approveSelection();
		});
	}

	/**
	 * Looks in each showing JDialog for a JFileChooser and returns the first one found, or null
	 * while none is open.
	 */
	static JFileChooser chooser() {
		for (Window w : Window.getWindows()) {
			JFileChooser chooser = w instanceof JDialog && w.isShowing() ? find((Container) w, JFileChooser.class) : null;
			if (chooser != null) {
				return chooser;
			}
		}
		return null;
	}

	@Test
	void exportThenImportGivesTheTradesTwice() throws Exception {
		PortfolioPage page = PortfolioSummaryViewTest.portfolio("Exported", false);
		// Importing adds to the trades already stored, so the expected result is the three trades
		// followed by the same three again.
		List<Object> twice = new ArrayList<>(page.getTrades());
		twice.addAll(page.getTrades());
		click("Export Trades");
		awaitAlert("Exported the trades to ");
		// Takes everything from the first mention of the public directory to the end of the
		// history, so the export message must be the last text in it.
		Path file = Paths.get(history().substring(history().indexOf(EyeConstants.getPublicEqDir())));
		importTrades(file);
		awaitAlert("Imported 3 trades");
		await(() -> twice.equals(trades("Exported")));
	}

	@Test
	void malformedLineIsReportedAndNothingImported() throws Exception {
		PortfolioSummaryViewTest.portfolio("Malformed", false);
		Object before = trades("Malformed");
		Path file = Files.createTempFile("trades", ".tsv");
		Files.writeString(file, "date\tticker\tshares\tprice\n1-5-2024\tIBM\t1\t100\n13-5-2024\tIBM\t1\t100\n");
		importTrades(file);
		awaitAlert("Line 3 is not a trade");
		assertEquals(before, trades("Malformed"));
	}

	@Test
	void regenerateExampleWritesTheFilterIntoTheDescription() throws Exception {
		ClientConnectionService.get().put("Operator 101 value", EyeRecord.parse(
				"{'description':'<p>Cheap stocks</p>','filter':'pe < 10 and price > 5 or volume > 1000'}"), null);
		open(new PickFilterPage("Operator 101 value"));
		click("Regenerate Example");
		// Whitespace is removed before matching, so the check covers the paragraph, a table of
		// class example and the filter split at and/or with escaped < and >, not the layout.
		await(() -> ClientConnectionService.get().get("Operator 101 value", null).get("description").toString()
				.replaceAll("\\s", "").matches("<p>Cheapstocks</p><table[^>]*class=\"example\".*"
						+ "<td><div>pe&lt;10<br>andprice&gt;5<br>orvolume&gt;1000</div></td>.*"));
		assertFalse(TermVodel.USE_HTML_PRETTY_PRINT);
	}

	@Test
	void captureBacktestWritesAPicture() throws Exception {
		click("Capture Backtest");
		awaitAlert("Captured the page to ");
		assertTrue(Files.list(EyeConstants.getCapturePath()).anyMatch(p -> p.toString().endsWith(".png")));
	}

	@Test
	void smokeTestsPass() throws Exception {
		click("Launch Data Test");
		awaitAlert("2 checks passed");
		click("Launch UI Test");
		awaitAlert("3 checks passed");
	}

	@Test
	void marketOverrideCyclesThroughOpenClosedAndNone() throws Exception {
		// The override must be null when the test begins; three clicks set open, then closed, then
		// remove it, which ends back at null.
		Boolean[] states = { true, false, null };
		String[] alerts = { "set to open", "set to closed", "removed" };
		for (int i = 0; i < 3; i++) {
			click("Toogle Market Is Closed (for Testing, Goes From Null-> True->false->null)");
			awaitAlert("Market Override " + alerts[i]);
			assertEquals(states[i], SimBrokerageService.OVERRIDE_MARKET_IS_OPEN);
		}
	}
}
