/*
 * Scaled icons are cached apart from full-size ones, under the path plus the size, as in
 * "a.png@16x16", so each size is scaled once.
 */
package eye.util.swing;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Icons read from files, kept until clear().
 */
public class ImageUtil {
	private static final Map<String, ImageIcon> cache = new HashMap<>();

	public static ImageIcon getIcon(String path) {
		return cache.computeIfAbsent(path, ImageIcon::new);
	}

	public static ImageIcon getScaledIcon(String path, int width, int height) {
		return cache.computeIfAbsent(path + "@" + width + "x" + height, k -> new ImageIcon(
				getIcon(path).getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH)));
	}

	public static void clear() {
		cache.clear();
	}
}
