/*
 * Checks that an exception thrown by an EyeButton's action is reported as an alert instead of
 * escaping doClick, and that rollover underlines an HTML label only once.
 */
package eye.swing;

import static eye.swing.TestApp.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import eye.util.UserException;

import java.awt.event.ActionEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EyeButtonTest {
	@BeforeAll
	static void app() throws Exception {
		start();
	}

	@Test
	void failingActionIsReported() throws Exception {
		edt(() -> new EyeButton("fail") {
			@Override
			public void actionPerformed(ActionEvent e) {
				throw new UserException("the button failed", true);
			}
		}.doClick(0));
		awaitAlert("the button failed");
	}

	@Test
	void hoverUnderlinesTheLink() throws Exception {
		edt(() -> {
			EyeButton link = new EyeButton("<HTML>link") {
				@Override
				public void actionPerformed(ActionEvent e) {
				}
			};
			link.getModel().setRollover(true);
			assertEquals("<HTML><u>link", link.getText());
			// Setting rollover again must not add a second <u>; turning it off removes the tag.
			link.getModel().setRollover(true);
			assertEquals("<HTML><u>link", link.getText());
			link.getModel().setRollover(false);
			assertEquals("<HTML>link", link.getText());
		});
	}
}
