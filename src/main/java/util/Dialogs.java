/*
 * A dialog that shows text in a scrollable text area. Callers build it through the static
 * factories, which set the text, font, editability and wrapping and put the scroll pane in the
 * centre of the content pane. The factories neither size nor show the dialog, so the caller must
 * pack or size it and make it visible.
 */
package util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Dialogs extends JDialog {

    JTextArea jt = new JTextArea();

    Dialogs(Frame parent, String title) {
	super(parent, title);
    }

    public JTextArea getTextArea() {
	return jt;
    }

    /**
     * Default variant: read-only, line-wrapped text in a 14-point dialoginput font.
     */
    public static Dialogs createTextAreaDialog(Frame parent, String message, 
					       String title) {
	Font font = new Font("dialoginput", Font.PLAIN, 14);
	return createTextAreaDialog(parent, message, title, font, false, true);
    }

    public static Dialogs createTextAreaDialog(Frame parent, String message, 
					       String title, Font textFont,
					       boolean isEditable, 
					       boolean isWrap) {
	Dialogs dialog = new Dialogs(parent, title);
	JTextArea textArea = dialog.getTextArea();
        textArea.setText(message);
	// Moves the caret to the start so the scroll pane opens at the top of the text rather than at
	// its end.
	textArea.setCaretPosition(0);
	textArea.setFont(textFont);
        textArea.setEditable(isEditable);
        textArea.setLineWrap(isWrap);
        JScrollPane scrollPane = new JScrollPane(textArea);
	Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(scrollPane, BorderLayout.CENTER);
	return dialog;
    }
}
