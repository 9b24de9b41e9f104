package eye.client.batch.capture;

import eye.EyeConstants;
import eye.service.ServiceEnv;
import eye.swing.S;
import eye.util.ExceptionUtil;
import eye.vodel.page.Env;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * Captures the page in the frame as a picture.
 */
public class CaptureClientJob {
	/**
	 * Paints the page into a PNG under the capture path and reports its path.
	 */
	public void debug() {
		Container page = S.frame.getContentPane();
		BufferedImage image = new BufferedImage(page.getWidth(), page.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		page.paint(g);
		g.dispose();
		try {
			Path file = Files.createDirectories(EyeConstants.getCapturePath()).resolve(
					Env.getPage().getSimpleLabel() + "-" + EyeConstants.fileDateExt.format(new Date()) + ".png");
			ImageIO.write(image, "png", file.toFile());
			ServiceEnv.report("Captured the page to " + file);
		} catch (IOException e) {
			throw ExceptionUtil.wrap(e);
		}
	}
}
