package eye.swing;

import java.awt.Toolkit;

/**
 * Sizes, scaled to the screen's resolution.
 */
public class Sizes {
	private static final double SCALE = Toolkit.getDefaultToolkit().getScreenResolution() / 96.0;
	public static final int MESSAGE_WIDTH = scale(400);
	public static final int MESSAGE_WIDTH_MIN = scale(200);
	public static final int PAGE_WIDTH = scale(1200);
	public static final int PAGE_HEIGHT = scale(800);

	public static int scale(int pixels) {
		return (int) Math.round(pixels * SCALE);
	}

	public static int getFrameHeight(double fraction) {
		return (int) (S.frame.getHeight() * fraction);
	}

	/**
	 * Puts HTML text in the scaled font size; null and plain text pass through.
	 */
	public static String addSizesToHtml(String text) {
		if (text == null || !text.regionMatches(true, 0, "<html>", 0, 6)) {
			return text;
		}
		return text.substring(0, 6) + "<div style='font-size:" + scale(11) + "pt'>" + text.substring(6);
	}
}
