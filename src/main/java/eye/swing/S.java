package eye.swing;

import javax.swing.JFrame;

/**
 * The app's window and its docker.
 */
public class S {
	public static JFrame frame;
	public static Docker docker;
}
