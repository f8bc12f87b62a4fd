/*
 * Tests middle-button autoscroll in SScrollPane using synthetic mouse events on a 3000x3000 view
 * in a 300x300 frame. A change listener on the vertical scroll bar records whether any scroll
 * happens off the event thread. The test also checks that building a pane starts only daemon
 * threads, so they cannot keep the JVM running.
 */
package util;

import static org.junit.Assert.*;
import static util.SwingHelper.*;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SScrollPaneTest {

	static void send(JPanel view, int id, int modifiers, int x, int y, int button) throws Exception {
		onEdt(() -> view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button)));
	}

	@Test
	public void middleClickAutoscrollsUntilLeftClick() throws Exception {
		JPanel view = new JPanel();
		view.setPreferredSize(new Dimension(3000, 3000));
		SScrollPane pane = onEdt(() -> new SScrollPane(view));
		JFrame frame = showFrame(pane, 300, 300);
		AtomicBoolean scrolledOffEdt = new AtomicBoolean();
		pane.getVerticalScrollBar().getModel().addChangeListener(e -> scrolledOffEdt.compareAndSet(false, !SwingUtilities.isEventDispatchThread()));
		try {
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			onEdt(() -> new SScrollPane(new JPanel()));
			// Any thread that appears while the second pane is built must be a daemon.
			assertTrue(Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t)).allMatch(Thread::isDaemon));

			// A middle press at (50,50) starts autoscroll, and the move to (150,150) sets an
			// offset of 100 on both axes, so both scroll bars must pass 100 within waitFor's
			// limit.
			send(view, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON2_DOWN_MASK, 50, 50, MouseEvent.BUTTON2);
			send(view, MouseEvent.MOUSE_MOVED, 0, 150, 150, MouseEvent.NOBUTTON);
			assertTrue(waitFor(() -> pane.getHorizontalScrollBar().getValue() > 100
					&& pane.getVerticalScrollBar().getValue() > 100));

			// A left press stops autoscroll. The values are sampled 100 ms later and again 200 ms
			// after that, and they must not have moved.
			send(view, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, 60, 60, MouseEvent.BUTTON1);
			Thread.sleep(100);
			int x = pane.getHorizontalScrollBar().getValue(), y = pane.getVerticalScrollBar().getValue();
			Thread.sleep(200);
			assertEquals(x, pane.getHorizontalScrollBar().getValue());
			assertEquals(y, pane.getVerticalScrollBar().getValue());
			// Every scroll change seen by the listener ran on the event dispatch thread.
			assertFalse(scrolledOffEdt.get());
		} finally {
			onEdt(frame::dispose);
		}
	}
}
