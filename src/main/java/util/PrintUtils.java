/*
 * Prints one Swing component on a single page: print() asks for a page format, then shows the
 * print dialog, and on confirmation the job calls back print(Graphics, PageFormat, int), which
 * paints the component at the printable area's origin.
 */
package util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;
import javax.swing.RepaintManager;

/**
 * This class allows to print Swing components.
 * 
 */

public class PrintUtils implements Printable {
	private Component toBePrinted;
	
	/**
	 * Create a printable out of Swing component "comp" and print it.
	 */
	public static void printComponent(Component comp) {
		new PrintUtils(comp).print();
	}

	public PrintUtils(Component comp) {
		this.toBePrinted = comp;
	}

	public void print() {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		// If the page dialog is cancelled, it returns the default page passed in, so printing goes
		// on with that format.
		printJob.setPrintable(this, printJob.pageDialog(printJob.defaultPage()));
		if (printJob.printDialog()) {
			try {
				printJob.print();
			} catch (PrinterException pe) {
				pe.printStackTrace();
				JOptionPane.showMessageDialog(null, pe);
			}
		}
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		// The job asks for pages 0, 1 and so on; answering NO_SUCH_PAGE for index 1 ends it after
		// one page.
		if (pageIndex > 0) {
			return (NO_SUCH_PAGE);
		} else {
			Graphics2D g2d = (Graphics2D) g;
			g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
			// Painting goes straight to the printer graphics rather than an off-screen buffer;
			// afterwards buffering is switched on whatever its earlier state.
			disableDoubleBuffering(toBePrinted);
			toBePrinted.print(g2d);
			enableDoubleBuffering(toBePrinted);
			return (PAGE_EXISTS);
		}
	}

	public static void disableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(false);
	}

	public static void enableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(true);
	}
}
