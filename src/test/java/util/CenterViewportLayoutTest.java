/*
 * Checks that CenterViewportLayout centers a view smaller than the viewport and limits the
 * position of a larger one.
 */
package util;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JViewport;

import org.junit.Test;

public class CenterViewportLayoutTest {

	@Test
	public void smallViewIsCenteredAndLargeViewRightJustified() {
		JViewport viewport = new JViewport();
		viewport.setLayout(new CenterViewportLayout());
		JPanel view = new JPanel();
		view.setPreferredSize(new Dimension(100, 50));
		viewport.setView(view);
		viewport.setSize(300, 200);
		viewport.doLayout();
		// The view is 100x50 in a 300x200 viewport, so it is offset by half the spare room: x =
		// -(300-100)/2 = -100, y = -(200-50)/2 = -75.
		assertEquals(new Point(-100, -75), viewport.getViewPosition());

		view.setPreferredSize(new Dimension(500, 400));
		viewport.setViewPosition(new Point(450, 0));
		viewport.doLayout();
		// The view is 500 wide, so x can go no further than 500-300 = 200; the requested 450 is
		// held at 200.
		assertEquals(new Point(200, 0), viewport.getViewPosition());
	}
}
