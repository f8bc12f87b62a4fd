/*
 * Drives real mouse drags with java.awt.Robot over two DNDLists shown side by side in a frame,
 * then reads the order of the list models. Row points are computed on the event thread from the
 * cell bounds. The drag path is built so the gesture is recognized as a drag, and the checks poll
 * with waitFor because drops finish on the event thread after the robot returns. Each test's frame
 * is disposed afterwards.
 */
package util;

import static org.junit.Assert.*;
import static util.SwingHelper.*;

import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class DNDListTest {

	/** A list item as callers write it: it hands itself over as the dragged data. */
	static class Item implements Transferable {
		final String name;
		Item(String name) { this.name = name; }
		public String toString() { return name; }
		public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { DNDList.objFlavor }; }
		public boolean isDataFlavorSupported(DataFlavor flavor) { return DNDList.objFlavor.equals(flavor); }
		public Object getTransferData(DataFlavor flavor) { return this; }
	}

	JFrame frame;

	@After
	public void dispose() throws Exception {
		onEdt(() -> frame.dispose());
	}

	static Object[] items(String... names) {
		return Arrays.stream(names).map(Item::new).toArray();
	}

	static List<String> names(DNDList list) {
		// Assumes the DNDList model is a DefaultListModel; with any other model the cast fails.
		return Arrays.stream(((DefaultListModel) list.getModel()).toArray()).map(Object::toString).toList();
	}

	static Point screenPoint(DNDList list, int x, int y) {
		Point p = list.getLocationOnScreen();
		return new Point(p.x + x, p.y + y);
	}

	/** Screen point x pixels into the given row, at its middle height. */
	static Point rowPoint(DNDList list, int row, int x) throws Exception {
		return onEdt(() -> {
			Rectangle cell = list.getCellBounds(row, row);
			return screenPoint(list, x, cell.y + cell.height / 2);
		});
	}

	static void drag(Robot robot, Point from, Point to) {
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// Ten one-pixel steps sideways first move the pointer past the drag threshold. Twenty
		// steps then interpolate from (from.x+10, from.y) to the target; at i = 20 the pointer
		// lands exactly on to.
		for (int i = 1; i <= 10; i++) robot.mouseMove(from.x + i, from.y);
		for (int i = 1; i <= 20; i++) {
			robot.mouseMove(from.x + 10 + (to.x - from.x - 10) * i / 20, from.y + (to.y - from.y) * i / 20);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	@Test
	public void dragMovesRowsWithinAndBetweenLists() throws Exception {
		DNDList left = onEdt(() -> new DNDList(items("a", "b", "c", "d")));
		DNDList right = onEdt(() -> new DNDList(items("x", "y")));
		JPanel both = new JPanel(new GridLayout(1, 2));
		both.add(left);
		both.add(right);
		frame = showFrame(both, 400, 300);
		Robot robot = new Robot();
		robot.setAutoDelay(20);
		robot.waitForIdle();

		// Dropping row 3 ("d") on row 1 ("b") inserts it before "b", giving a, d, b, c.
		drag(robot, rowPoint(left, 3, 20), rowPoint(left, 1, 40));
		assertTrue(waitFor(() -> names(left).equals(List.of("a", "d", "b", "c"))));

		// The drop point lies far below the right list's two rows, so "a" is appended at its end
		// and removed from the left list.
		drag(robot, rowPoint(left, 0, 20), screenPoint(right, 40, 200));
		assertTrue(waitFor(() -> names(left).equals(List.of("d", "b", "c")) && names(right).equals(List.of("x", "y", "a"))));

		// A DNDList built from another DNDList holds the same item names in the same order.
		assertEquals(List.of("x", "y", "a"), names(onEdt(() -> new DNDList(right))));
	}
}
