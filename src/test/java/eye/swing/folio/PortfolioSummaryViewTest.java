/*
 * Stores a fixed set of trades under a page name, opens a PortfolioPage for it and checks the
 * highlight report, the grade field of the professor variant, the use-cash box and the locale
 * toggle in the Debug menu. DebugMenuTest uses portfolio as well.
 */
package eye.swing.folio;

import static eye.swing.TestApp.*;
import static org.junit.jupiter.api.Assertions.*;

import eye.EyeMetaInfo;
import eye.client.connection.ClientConnectionService;
import eye.page.folio.PortfolioPage;
import eye.swing.CheckBoxView;
import eye.swing.S;
import eye.transfer.EyeRecord;
import eye.util.DateUtil;
import eye.util.NumberUtil;

import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class PortfolioSummaryViewTest {
	/**
	 * Dates are month-day-year: the first trade, 1-4-2024, is reported as 4 January 2024. The meta
	 * entries carry an outlawed ticker list and the grade shown to a professor.
	 */
	public static final String TRADES = "{'trades':[{'date':'1-4-2024','ticker':'AAPL','shares':10.0,'price':150.0},"
			+ "{'date':'3-1-2024','ticker':'MSFT','shares':5.0,'price':400.0},"
			+ "{'date':'6-3-2024','ticker':'AAPL','shares':5.0,'price':190.0}],"
			+ "'meta-outlawed':['TSLA'],'meta-homework-grade':'A-'}";

	@BeforeAll
	static void app() throws Exception {
		start();
	}

	public static PortfolioPage portfolio(String label, boolean forProf) throws Exception {
		ClientConnectionService.get().put(label, EyeRecord.parse(TRADES), null);
		PortfolioPage page = new PortfolioPage(label, forProf);
		open(page);
		return page;
	}

	@Test
	void reportOfTheTrades() throws Exception {
		portfolio("Report", false);
		String report = new PortfolioSummaryView().createHighlightReport();
		// 10 AAPL at 150, then 5 MSFT at 400, then 5 AAPL at 190: 1500 to 15 * 190 + 5 * 400 = 4850
		for (Object part : new Object[] { "Report", DateUtil.format(new GregorianCalendar(2024, 0, 4).getTime()),
				NumberUtil.format(1500), NumberUtil.format(4850), NumberUtil.format(223.33) + "%", "AAPL",
				NumberUtil.format(15), NumberUtil.format(2850) }) {
			// The gain is (4850 - 1500) / 1500 = 223.33%, and the AAPL holding is 15 shares worth
			// 15 * 190 = 2850.
			assertTrue(report.contains(part.toString()), part + " in " + report);
		}
		// The grade field exists only for a professor's page; "No trades" was never stored, so its
		// report says there are no trades.
		assertNull(find(S.frame, JTextField.class));
		open(new PortfolioPage("No trades", false));
		assertTrue(new PortfolioSummaryView().createHighlightReport().contains("no trades"));
	}

	@Test
	void profVariantShowsTheGrade() throws Exception {
		portfolio("Graded", true);
		assertEquals("A-", find(S.frame, JTextField.class).getText());
	}

	@Test
	void tickingUseCashStoresTheRecord() throws Exception {
		portfolio("Cash", false);
		CheckBoxView useCash = find(S.frame, CheckBoxView.class);
		assertTrue(useCash.isSelected());
		edt(useCash::doClick);
		// Storing happens asynchronously, so the test polls the server until the record has
		// IGNORE_CASH set to true.
		await(() -> Boolean.TRUE.equals(ClientConnectionService.get().get("Cash", null).get(EyeMetaInfo.IGNORE_CASH)));
	}

	@Test
	void localeToggleShowsInTheReport() throws Exception {
		Locale locale = Locale.getDefault();
		portfolio("German", false);
		try {
			// The same Debug item switches to German and back; the report's 1500 shows German
			// grouping and decimals, then US ones.
			click("Current Code Being Tested");
			awaitAlert("Set Locale to Gereman");
			assertTrue(new PortfolioSummaryView().createHighlightReport().contains("1.500,00"));
			click("Current Code Being Tested");
			awaitAlert("Set Locale to US");
			assertTrue(new PortfolioSummaryView().createHighlightReport().contains("1,500.00"));
		} finally {
			// The default locale is shared by all tests, so it is restored and both format
			// utilities are reset.
			Locale.setDefault(locale);
			NumberUtil.reset();
			DateUtil.reset();
		}
	}
}
