/*
 * Embeds a JavaFX web view in a Swing panel, and builds and fills it on the JavaFX thread.
 */
package eye.swing.common.graph;

import eye.swing.Sizes;

import java.awt.Dimension;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebView;

/**
 * A JavaFX WebView in Swing.
 */
public class FxWebView extends JFXPanel {
	private WebView web;

	public FxWebView() {
		setPreferredSize(new Dimension(Sizes.scale(600), Sizes.scale(300)));
		// Keeps the JavaFX runtime alive when no JavaFX window is open.
		Platform.setImplicitExit(false);
		// setHtml queues its work after this, so the view exists before content loads.
		Platform.runLater(() -> {
			web = new WebView();
			setScene(new Scene(web));
		});
	}

	public void setHtml(String html) {
		Platform.runLater(() -> web.getEngine().loadContent(html));
	}
}
