/*
 * Opens StockPickPage for a name with and without stored variables and checks whether CuzTreeView
 * shows its empty label or its tree, and the tooltips the tree rows give.
 */
package eye.swing.common.screen.controltree;

import static eye.swing.TestApp.*;
import static org.junit.jupiter.api.Assertions.*;

import eye.client.connection.ClientConnectionService;
import eye.page.stock.StockPickPage;
import eye.swing.S;
import eye.transfer.EyeRecord;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CuzTreeViewTest {
	@BeforeAll
	static void app() throws Exception {
		start();
	}

	@Test
	void rootDescriptionWhileThereAreNoVariables() throws Exception {
		open(new StockPickPage("No variables"));
		CuzTreeView view = find(S.frame, CuzTreeView.class);
		edt(() -> {
			assertTrue(view.emptyLabel.isShowing());
			assertTrue(view.emptyLabel.getText().contains("no custom variables"));
			assertNull(view.treeScroller.getParent());
		});
	}

	@Test
	void treeOfTheVariablesWithTheirDescriptions() throws Exception {
		// Storing the record under the page's name before opening it gives the page one variable.
		ClientConnectionService.get().put("Variables",
				EyeRecord.parse("{'variables':[{'name':'cheap','description':'P/E under 5'}]}"), null);
		open(new StockPickPage("Variables"));
		CuzTreeView view = find(S.frame, CuzTreeView.class);
		edt(() -> {
			assertSame(view, view.treeScroller.getParent());
			assertNull(view.emptyLabel.getParent());
			// Two rows: the root and the one variable.
			assertEquals(2, view.tree.getRowCount());
			view.tree.setSelectionRow(1);
			assertEquals("P/E under 5", view.getToolTipText());
			view.tree.setSelectionRow(0);
			assertTrue(view.getToolTipText().startsWith("<HTML>You have no"));
		});
	}
}
