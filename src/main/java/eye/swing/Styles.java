/*
 * Sets up the app's look: it installs the JIDE look-and-feel extension, builds the alert border
 * and derives each shared font from the label font. init must run before anything reads
 * alertBorder or Fonts, because their fields stay null until then.
 */
package eye.swing;

import com.jidesoft.plaf.LookAndFeelFactory;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class Styles {
	public static Border alertBorder;

	public static void init() {
		LookAndFeelFactory.installJideExtension();
		alertBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ColorService.alertBorder),
				BorderFactory.createEmptyBorder(4, 4, 4, 4));
		// Sizes.scale turns 12 at 96 dpi into 18 at 144 dpi, so every font derived below follows
		// the screen.
		Font system = UIManager.getFont("Label.font").deriveFont((float) Sizes.scale(12));
		Fonts.systemFont = system;
		Fonts.compactButton = system.deriveFont((float) Sizes.scale(11));
		Fonts.hyperlink = system;
		Fonts.subSectionLabel = system.deriveFont(Font.BOLD);
		Fonts.h3 = system.deriveFont(Font.BOLD, Sizes.scale(15));
		Fonts.textBlock = system.deriveFont(Font.PLAIN);
	}

	public static class Fonts {
		public static Font compactButton;
		public static Font systemFont;
		public static Font hyperlink;
		public static Font subSectionLabel;
		public static Font h3;
		public static Font textBlock;
	}
}
