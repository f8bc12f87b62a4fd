/*
 * Prints the standard and average mass of each formula given on the command line, using MolMass.
 * It then builds a demo window on the event dispatch thread. The window holds a DNDList of sample
 * compounds in an SScrollPane whose viewport centers the list, plus a right-click popup and a
 * Tools menu. Each list entry is an Item that offers itself as the dragged data. The menu opens
 * the mass calculator, a font chooser whose result appears in a text dialog, a web page and a
 * printout of the list.
 */
package example;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import javax.swing.*;
import util.*;

/** Prints the masses of the formulas given, then opens a frame that uses each part of the library. */
public class Example {

	/** A DNDList item hands itself over as the dragged data. */
	static class Item implements Transferable {
		String name;
		Item(String name) { this.name = name; }
		public String toString() { return name; }
		public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { DNDList.objFlavor }; }
		public boolean isDataFlavorSupported(DataFlavor flavor) { return DNDList.objFlavor.equals(flavor); }
		/**
		 * Only DNDList.objFlavor is offered; for it the Item returns itself as the transfer data,
		 * and any other flavor throws UnsupportedFlavorException.
		 */
		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
			return this;
		}
	}

	static JMenuItem item(String label, Runnable action) {
		JMenuItem mi = new JMenuItem(label);
		// The action event is dropped, so any Runnable, including a method reference, can serve as
		// a menu action.
		mi.addActionListener(e -> action.run());
		return mi;
	}

	public static void main(String[] args) {
		for (String formula : args) {
			try {
				System.out.println(formula + ": standard " + MolMass.massFormat.format(MolMass.molecularMass(formula, true))
						+ ", average " + MolMass.massFormat.format(MolMass.molecularMass(formula, false)));
			} catch (NumberFormatException ex) {
				// A formula with an unknown symbol, such as C2Xx, throws NumberFormatException
				// with a message like "Unknown atom Xx"; the message is printed and the loop goes
				// on with the next argument.
				System.out.println(formula + ": " + ex.getMessage());
			}
		}
		// All Swing work is queued to the event dispatch thread, and main returns as soon as the
		// printing loop ends.
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Utilities");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			DNDList list = new DNDList(new Object[] { new Item("Water H2O"), new Item("Ethanol C2H5OH"),
					new Item("Glucose C6H12O6"), new Item("Benzene C6H6") });
			JPopupMenu popup = new JPopupMenu();
			popup.add(item("Molecular Mass", MolMass::showPanel));
			list.addMouseListener(new PopupListener(popup));
			SScrollPane scroll = new SScrollPane(list);
			scroll.getViewport().setLayout(new CenterViewportLayout());
			JMenu menu = new JMenu("Tools");
			menu.add(item("Molecular Mass", MolMass::showPanel));
			menu.add(item("Font", () -> {
				FontChooser chooser = new FontChooser();
				// showChooser returns only after the chooser is closed, so chosenFont read next
				// holds the choice, or the earlier value after Cancel; an unset font prints as
				// "null" through the string concatenation.
				chooser.showChooser();
				Dialogs dialog = Dialogs.createTextAreaDialog(frame, "" + chooser.chosenFont, "Chosen font");
				dialog.setSize(400, 150);
				dialog.setVisible(true);
			}));
			menu.add(WebBrowser.urlMenuItem("NIST Compositions", 'N', "http://physics.nist.gov/PhysRefData/Compositions/"));
			menu.add(item("Print", () -> PrintUtils.printComponent(list)));
			JMenuBar bar = new JMenuBar();
			bar.add(menu);
			frame.setJMenuBar(bar);
			frame.add(scroll);
			frame.setSize(400, 300);
			frame.setVisible(true);
		});
	}
}
