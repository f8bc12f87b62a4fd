/*
 * Adds middle-button autoscroll to a scroll pane: a middle press records an anchor and starts the
 * timer, mouse moves set a per-tick step of one fifth of the pointer's offset from the anchor, and
 * each tick scrolls both bars by that step until any other button is pressed.
 */
package util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.Timer;

public class SScrollPane extends JScrollPane {

	boolean lock = false;
	int x, y;
	int change_value_x, change_value_y;
	/**
	 * Sum of the steps applied, subtracted because the view moves under a still pointer; e.g.
	 * anchor x 100 and pointer 150 give step 10, and after three ticks correct_x is 30 and event x
	 * near 180, so (180-30-100)/5 keeps the step at 10.
	 */
	int correct_x, correct_y;
	// Ticks every 25 ms on the event thread, and runs only while lock is set.
	final Timer timer = new Timer(25, new Task());
	public SScrollPane(final Component component) {
		super(component);
		component.addMouseListener(new MouseListener() {

			public void mouseEntered(MouseEvent e) {}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseClicked(MouseEvent e) {}

			public void mousePressed(MouseEvent e) {
				// A second middle press while scrolling changes nothing.
				if(e.getButton() == MouseEvent.BUTTON2) {
					if(!lock) {
						lock = true;
						x = e.getX();
						y = e.getY();
						timer.start();
					}
				} else {
					correct_x = correct_y = change_value_x = change_value_y = x = y = 0;
					lock = false;
					timer.stop();
				}
			}

			public void mouseExited(MouseEvent e) {}
		});
		component.addMouseMotionListener(new MouseMotionListener() {

			public void mouseMoved(MouseEvent e) {
				if(lock) {
					// Integer division truncates, so offsets under 5 pixels give no movement.
					change_value_x = (e.getX()-correct_x-x)/5;
					change_value_y = (e.getY()-correct_y-y)/5;
				}
			}

			public void mouseDragged(MouseEvent e) {}
		});
	}
	private class Task implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if(lock) {
			JScrollBar jsb_vertical = getVerticalScrollBar();
			JScrollBar jsb_horizontal = getHorizontalScrollBar();
			jsb_vertical.setValue(jsb_vertical.getValue()+change_value_y);
			jsb_horizontal.setValue(jsb_horizontal.getValue()+change_value_x);
			correct_y += change_value_y;
			correct_x += change_value_x;
			}
		}
	}
}
