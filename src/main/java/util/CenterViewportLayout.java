package util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JViewport;
import javax.swing.ViewportLayout;

/**
 * Viewport layout that centers a view smaller than the viewport and keeps a larger view filling
 * the visible area.
 */
public class CenterViewportLayout extends ViewportLayout {
    public void layoutContainer(Container parent) {
        JViewport vp = (JViewport)parent;
        Component view = vp.getView();
        if (view == null) {
            return;
        }
        Dimension viewPreferredSize = view.getPreferredSize();
        Dimension vpSize = vp.getSize();
        // The extent is converted to view coordinates so it can be compared with the view's
        // preferred size.
        Dimension extentSize = vp.toViewCoordinates(vpSize);
        Dimension viewSize = new Dimension(viewPreferredSize);
    
        Point viewPosition = vp.getViewPosition();

        // If the new viewport size would leave empty space to the
        // right of the view, right justify the view, or center
        // the view when the width of the view is smaller than the
        // container
        if (Math.abs(viewPosition.x) + extentSize.width > viewSize.width) {
            int lastExtra = viewSize.width - extentSize.width;
            // When the view is narrower than the extent, lastExtra is negative and lastExtra/2 is
            // the larger value, so the view is centered. For example, view 100 and extent 300 give
            // lastExtra -200 and x = -100. When the view is wider, lastExtra wins and the view is
            // right justified.
            viewPosition.x = Math.max(lastExtra/2, lastExtra);
        }
        // If the new viewport size would leave empty space
        // below the view, bottom justify the view, or center
        // the view when the height of the view is smaller than the
        // container
        if (Math.abs(viewPosition.y) + extentSize.height > viewSize.height) {
            int lastExtra = viewSize.height - extentSize.height;
            viewPosition.y = Math.max(lastExtra/2, lastExtra);
        }
    
        // If the view is smaller than the viewport, stretch it
        // to the viewport size.
        if (vpSize.width > viewPreferredSize.width) {
            viewSize.width = vpSize.width;
        }
        if (vpSize.height > viewPreferredSize.height) {
            viewSize.height = vpSize.height;
        }
    
        vp.setViewPosition(viewPosition);
        vp.setViewSize(viewSize);
    }
}
