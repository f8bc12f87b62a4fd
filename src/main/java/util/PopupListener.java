/*
 * Shows a popup menu at the mouse position when a press or release is the platform's popup
 * trigger. Both events are checked because platforms differ on which one triggers. Any press or
 * release also takes keyboard focus, which requires the listener to be attached to a JComponent.
 */
package util;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

/*
 * Shows the popup menu when a mouse event on the component
 * is a popup trigger.
 */
public class PopupListener extends MouseInputAdapter {
    JPopupMenu menu;

    public PopupListener(JPopupMenu menu) {
        this.menu = menu;
    }
    
    /**
     * Replaces the menu that later triggers will show.
     */
    public void changeMenu(JPopupMenu menu) {
        this.menu = menu;
    }
    
    public void mousePressed(MouseEvent e) {
        maybeShowPopup(e);
    }
    
    public void mouseReleased(MouseEvent e) {
        maybeShowPopup(e);
    }
    
    private void maybeShowPopup(MouseEvent e) {
        final JComponent invoker = (JComponent) e.getComponent();
        invoker.grabFocus();
        if (e.isPopupTrigger()) {
            menu.show(invoker, e.getX(), e.getY());
        }
    }
}
