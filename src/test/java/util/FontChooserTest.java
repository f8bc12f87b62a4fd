/*
 * Tests FontChooser by running its blocking showChooser on a separate thread while the event
 * thread picks a family, size and style and presses a button by its label. Joining that thread
 * with a timeout proves that showChooser returned. Enter must store the new font in chosenFont,
 * and Cancel must leave it unchanged.
 */
package util;

import static org.junit.Assert.*;
import static util.SwingHelper.*;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JRadioButton;

import org.junit.Test;

public class FontChooserTest {

	/**
	 * showChooser returns only after the chooser closes, so it runs on its own thread, and the
	 * test waits until the window is showing.
	 */
	static Thread show(FontChooser chooser) throws InterruptedException {
		Thread thread = new Thread(chooser::showChooser);
		thread.start();
		assertTrue(waitFor(chooser::isShowing));
		return thread;
	}

	static void press(FontChooser chooser, String label) throws Exception {
		onEdt(() -> find(chooser, JButton.class, b -> b.getText().equals(label)).doClick());
	}

	@Test
	public void enterSetsChosenFontAndCancelKeepsIt() throws Exception {
		FontChooser chooser = onEdt(FontChooser::new);
		Thread thread = show(chooser);
		onEdt(() -> {
			// The lists are told apart by their first element. Index 4 of the family list must be
			// "monospaced" and index 16 of the size list must be 16, matching the expected font
			// below.
			find(chooser, JList.class, l -> "serif".equals(l.getModel().getElementAt(0))).setSelectedIndex(4);
			find(chooser, JList.class, l -> Integer.valueOf(0).equals(l.getModel().getElementAt(0))).setSelectedIndex(16);
			find(chooser, JRadioButton.class, b -> b.getText().equals("bold")).doClick();
		});
		press(chooser, "Enter");
		thread.join(5000);
		assertFalse(thread.isAlive());
		assertFalse(chooser.isVisible());
		Font chosen = new Font("monospaced", Font.BOLD, 16);
		assertEquals(chosen, chooser.chosenFont);

		thread = show(chooser);
		onEdt(() -> find(chooser, JRadioButton.class, b -> b.getText().equals("italic")).doClick());
		// The italic click happens before Cancel, so the unchanged chosenFont shows that Cancel
		// drops pending changes.
		press(chooser, "Cancel");
		thread.join(5000);
		assertFalse(thread.isAlive());
		assertEquals(chosen, chooser.chosenFont);
	}
}
