/*
 * Checks that PopupListener shows its menu only on mouse events flagged as popup triggers, and
 * that changeMenu swaps which menu appears. Presses are synthetic MOUSE_PRESSED events with the
 * trigger flag set by hand, so the result does not depend on the platform's popup button.
 */
package util;

import static org.junit.Assert.*;
import static util.SwingHelper.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.junit.Test;

public class PopupListenerTest {

	static void press(JPanel panel, boolean popupTrigger) throws Exception {
		onEdt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, popupTrigger, MouseEvent.BUTTON3)));
	}

	@Test
	public void menuShowsOnPopupTriggerOnly() throws Exception {
		JPanel panel = new JPanel();
		JPopupMenu first = new JPopupMenu();
		first.add("One");
		JPopupMenu second = new JPopupMenu();
		second.add("Two");
		PopupListener listener = new PopupListener(first);
		panel.addMouseListener(listener);
		JFrame frame = showFrame(panel, 200, 200);
		try {
			press(panel, false);
			assertFalse(first.isVisible());
			press(panel, true);
			assertTrue(first.isVisible());
			onEdt(() -> first.setVisible(false));

			// After the swap, only the second menu appears and the first stays hidden.
			listener.changeMenu(second);
			press(panel, true);
			assertTrue(second.isVisible());
			assertFalse(first.isVisible());
		} finally {
			onEdt(frame::dispose);
		}
	}
}
