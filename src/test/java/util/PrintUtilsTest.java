/*
 * Calls PrintUtils.print straight into an image's Graphics2D with a page whose imageable area
 * starts at (50,60). It checks where the red panel was drawn, that double buffering is enabled
 * afterwards, and that only page 0 exists.
 */
package util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

import org.junit.Test;

public class PrintUtilsTest {

	@Test
	public void printDrawsComponentAtImageableOriginOnOnePage() {
		JPanel panel = new JPanel();
		panel.setBackground(Color.RED);
		panel.setSize(40, 30);
		Paper paper = new Paper();
		paper.setSize(200, 200);
		paper.setImageableArea(50, 60, 100, 100);
		PageFormat pageFormat = new PageFormat();
		pageFormat.setPaper(paper);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		PrintUtils printer = new PrintUtils(panel);

		// The 40x30 panel is drawn with its origin at (50,60), so it covers x 50..89 and y 60..89.
		// (55,65) and (89,89) are red, while (45,65) and (95,65) lie outside it and keep the
		// image's black.
		assertEquals(Printable.PAGE_EXISTS, printer.print(g, pageFormat, 0));
		assertEquals(Color.RED.getRGB(), image.getRGB(55, 65));
		assertEquals(Color.RED.getRGB(), image.getRGB(89, 89));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(45, 65));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(95, 65));
		assertTrue(RepaintManager.currentManager(panel).isDoubleBufferingEnabled());
		// Any page index past 0 returns NO_SUCH_PAGE.
		assertEquals(Printable.NO_SUCH_PAGE, printer.print(g, pageFormat, 1));
	}
}
