/*
 * A single-selection list whose items can be moved by drag and drop, both within the list and
 * between lists of this type. The list is its own drop target and its own drag source, and it
 * allows only the move action. A drag starts from the selected item, a drop inserts the
 * transferred object near the drop point, and the source removes its copy once the drop reports
 * success. The selectedIndex field is what links the start of a drag to that final removal.
 */
package util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public class DNDList extends JList
    implements DropTargetListener, DragSourceListener, DragGestureListener {

    DropTarget dropTarget = null;
    DragSource dragSource = null;
    /**
     * Set when a drag starts. addElement shifts it if an insertion lands at or before it, and
     * removeElement uses it and then resets it to -1.
     */
    int selectedIndex = -1; /* Selected and Dragged item index */
    
    /**
     * Every drop asks the Transferable for its data in this flavor. A transfer that cannot supply
     * it ends in UnsupportedFlavorException and a rejected drop.
     */
    public static DataFlavor objFlavor =
	new DataFlavor("application/x-java-object", "Object");
    
    public DNDList() {
	init(new Object[0]);
    }
    
    public DNDList(Object[] lis) {
	init(lis);
    }
    
    /**
     * Copies the items of the other list. This cast requires that list's model to be a
     * DefaultListModel, which init always installs for a non-null array.
     */
    public DNDList(DNDList lis) {
	init(((DefaultListModel)lis.getModel()).toArray());
    }

    private void init(Object[] objs) {
	// A null array returns before the model, the renderer and drag and drop are set up, so such a
	// list keeps the plain JList defaults and takes no part in dragging.
	if (objs == null) {
	    return;
	}
	DefaultListModel listModel = new DefaultListModel();
	for (int i = 0; i < objs.length; i ++) {
	    listModel.addElement(objs[i]);
	}
	super.setModel(listModel);
	setCellRenderer(new armCellRenderer());
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	// Drop settings
	dragSource = new DragSource();
	// The list is registered as the listener of its own drop target. Gestures on it start drags
	// that offer the move action only.
	dropTarget = new DropTarget(DNDList.this, DNDList.this);
	dragSource.createDefaultDragGestureRecognizer(
	    DNDList.this, DnDConstants.ACTION_MOVE, this);
    }    
    
    /*
     *  DropTargetListener methods
     */
    public void dragEnter(DropTargetDragEvent e) {
	// Only allow move
	e.acceptDrag(DnDConstants.ACTION_MOVE);
    }
    
    public void dragOver(DropTargetDragEvent e) {}
    
    public void dragExit(DropTargetEvent e) {}
    
    public void dropActionChanged(DropTargetDragEvent e) {}
    
    public void drop(DropTargetDropEvent e) {
	try {
	    // Only allow move
	    e.acceptDrop(DnDConstants.ACTION_MOVE);
	    // acceptDrop has already asked for a move, so this check and the reject branch cover a
	    // drop whose action carries no move bit.
	    int dropAction = e.getDropAction();
	    if ((dropAction & DnDConstants.ACTION_MOVE) != 0) {
		Transferable tr = e.getTransferable();
		Object obj = tr.getTransferData(objFlavor);
		addElement(obj, e.getLocation()); // Add inserted data
		e.getDropTargetContext().dropComplete(true);
	    } else {
		e.rejectDrop();
	    }
	} catch (IOException io) {
	    io.printStackTrace();
	    System.err.println("Exception" + io.getMessage());
	    e.rejectDrop();
	} catch (UnsupportedFlavorException ufe) {
	    ufe.printStackTrace();
	    System.err.println("Exception" + ufe.getMessage());
	    e.rejectDrop();
	}
    }
    
    /*
     *  DragGestureListener methods
     */
    public void dragGestureRecognized(DragGestureEvent e) {
	// Only the selected item can be dragged. The element itself is handed over as the
	// Transferable, so the items in the list must implement that interface.
	selectedIndex = getSelectedIndex();
	if (selectedIndex != -1) {
	    Object obj = getModel().getElementAt(selectedIndex);
	    // This method recognizes an outgoing drag gesture.
	    dragSource.startDrag(e, DragSource.DefaultMoveDrop,
				 (Transferable)obj, DNDList.this);
	}
    }
    
    /*
     *  DragSourceListener methods
     */
    public void dragDropEnd(DragSourceDropEvent e) {
	// The original is removed only after a successful drop, so a cancelled or rejected drag leaves
	// the source list unchanged.
	if (e.getDropSuccess()) {
           removeElement(); // remove moved data
       }
    }

    public void dragEnter(DragSourceDragEvent e) {}
    public void dragOver(DragSourceDragEvent e) {}
    public void dragExit(DragSourceEvent e) {}
    public void dropActionChanged(DragSourceDragEvent dsde) {}

    /**
     * locationToIndex gives the nearest cell. For a move within one list, dragging index 3 onto
     * cell 1 inserts at 1, bumps selectedIndex to 4, and dragDropEnd then removes index 4, which
     * is the original.
     */
    public void addElement(Object obj, Point loc) {
	int index = locationToIndex(loc);
	Rectangle startRect 
	    = getCellBounds(getFirstVisibleIndex(), getLastVisibleIndex());
	// A point outside the bounds of the visible cells, such as the empty area below the last item,
	// appends the object at the end.
	if (startRect != null && startRect.contains(loc)) {
	    ((DefaultListModel)getModel()).insertElementAt(obj, index);
	    if (selectedIndex >= index) selectedIndex ++;
	} else {
	    ((DefaultListModel)getModel()).addElement(obj);
	}
    }

    public void removeElement() {
	((DefaultListModel)getModel()).removeElementAt(selectedIndex);
	selectedIndex = -1;
    }

    class armCellRenderer extends JLabel implements ListCellRenderer {
        private final Color evenRowColor = new Color(0xff, 0xdd, 0xff);
        private final Color oddRowColor = new Color(0xff, 0xff, 0xff);
        private final Color unusedColor = new Color(0xcc, 0xcc, 0xff);
        
        
        // This is the only method defined by ListCellRenderer. We just
        // reconfigure the Jlabel each time we're called.
        public Component getListCellRendererComponent(
	    JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus)
        {
            this.setText(value.toString());   // Set the text
            // Tell the label whether it is selected or not
            if (isSelected) { 
		this.setBackground(list.getSelectionBackground());
            } else {
		// Unselected rows alternate between two backgrounds by index parity. Selected rows take
		// the list's selection colour.
		if (index % 2 == 0) {
		    setBackground(evenRowColor);
		} else {
		    setBackground(oddRowColor);
		}
            }
	    
            // Set the label's enabled state and opacity
            this.setEnabled(list.isEnabled());
            // A JLabel does not paint its background unless it is opaque, so without this line the
            // row colours set above would not show.
            this.setOpaque(true);
	    
            return this;    // Return the label itself, as the renderer
        }
    }
}
