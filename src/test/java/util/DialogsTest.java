/*
 * Checks the text-area dialogs that Dialogs builds: the title, text and caret, and the font,
 * editability and wrapping of the area.
 */
package util;

import static org.junit.Assert.*;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DialogsTest {

	@Test
	public void textAreaDialogHoldsTheMessage() {
		// The three-argument form uses a plain 14-point "dialoginput" font, a read-only area with
		// line wrap and the caret at 0. The area sits inside a JScrollPane within the dialog.
		Dialogs dialog = Dialogs.createTextAreaDialog(null, "line one\nline two", "Notes");
		JTextArea area = dialog.getTextArea();
		assertEquals("Notes", dialog.getTitle());
		assertEquals("line one\nline two", area.getText());
		assertEquals(0, area.getCaretPosition());
		assertEquals(new Font("dialoginput", Font.PLAIN, 14), area.getFont());
		assertFalse(area.isEditable());
		assertTrue(area.getLineWrap());
		assertNotNull(SwingUtilities.getAncestorOfClass(JScrollPane.class, area));
		assertTrue(dialog.isAncestorOf(area));
	}

	@Test
	public void sixArgumentFormAppliesFontEditableAndWrap() {
		Font font = new Font("serif", Font.BOLD, 20);
		// The six arguments are parent, text, title, font, editable and line wrap, here a bold
		// 20-point serif font, editable and not wrapped.
		JTextArea area = Dialogs.createTextAreaDialog(null, "text", "T", font, true, false).getTextArea();
		assertEquals(font, area.getFont());
		assertTrue(area.isEditable());
		assertFalse(area.getLineWrap());
	}
}
