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
		return Arrays.stream(((DefaultListModel) list.getModel()).toArray()).map(Object::toString).toList();
	}

	static Point screenPoint(DNDList list, int x, int y) {
		Point p = list.getLocationOnScreen();
		return new Point(p.x + x, p.y + y);
	}

	static void drag(Robot robot, Point from, Point to) {
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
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
		onEdt(() -> {
			frame = new JFrame();
			frame.getContentPane().setLayout(new GridLayout(1, 2));
			frame.add(left);
			frame.add(right);
			frame.setBounds(100, 100, 400, 300);
			frame.setVisible(true);
		});
		Robot robot = new Robot();
		robot.setAutoDelay(20);
		robot.waitForIdle();

		Rectangle row3 = onEdt(() -> left.getCellBounds(3, 3));
		Rectangle row1 = onEdt(() -> left.getCellBounds(1, 1));
		drag(robot, screenPoint(left, 20, row3.y + row3.height / 2), screenPoint(left, 40, row1.y + row1.height / 2));
		assertTrue(waitFor(() -> names(left).equals(List.of("a", "d", "b", "c"))));

		Rectangle row0 = onEdt(() -> left.getCellBounds(0, 0));
		drag(robot, screenPoint(left, 20, row0.y + row0.height / 2), screenPoint(right, 40, 200));
		assertTrue(waitFor(() -> names(left).equals(List.of("d", "b", "c")) && names(right).equals(List.of("x", "y", "a"))));

		assertEquals(List.of("x", "y", "a"), names(onEdt(() -> new DNDList(right))));
	}
}
