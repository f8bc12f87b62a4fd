/*
 * A modal dialog for picking a font from three columns: a list of logical family names, a list of
 * sizes from 0 to 19, and plain, bold and italic radio buttons. Each change in a list or button
 * redraws the preview field in the font being built. Enter stores the selection in chosenFont and
 * in the remembered index, size and style, then hides the dialog. Cancel only hides it.
 * showChooser preselects the remembered values and blocks until the dialog is hidden, because the
 * dialog is modal.
 */
package util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FontChooser extends JDialog 
    implements ListSelectionListener, ActionListener {

    /**
     * Stays null until Enter is pressed, and keeps its previous value after Cancel, so callers
     * read it after showChooser returns.
     */
    public Font chosenFont = null;
    private JTextField message 
	= new JTextField("The font you choose looks like this.");
    private JList nameList, sizeList;
    private String [] fonts = { "serif", "sansserif", "dialog", "dialoginput", "monospaced"};
    private ButtonGroup bgroup;
    /**
     * Index into fonts, where 2 is "dialog". Together with fontSize and fontStyle, it holds the
     * last accepted choice.
     */
    private int fontIndex = 2;
    private int fontSize = 12;
    private int fontStyle = Font.PLAIN;

    public FontChooser() {
	super.setModal(true);

	// Set up font name chooser
	JLabel fontNameLabel = new JLabel("Font Name");
	nameList = new JList(fonts);
	nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	nameList.addListSelectionListener(this);
	JScrollPane fontNamePane = new JScrollPane(nameList);
	JPanel fontNamePanel = new JPanel(false);
	fontNamePanel.setLayout(
	    new BoxLayout(fontNamePanel, BoxLayout.Y_AXIS));
	fontNamePanel.add(fontNameLabel);
	fontNamePanel.add(fontNamePane );
	// Set up font size chooser
	JLabel fontSizeLabel = new JLabel("Font Size");
	// Each size value equals its list index, which showChooser relies on when it selects fontSize
	// by index.
	Integer [] integers = new Integer[20];
	for (int i = 0; i < 20; i ++) {
	    integers[i] = new Integer(i);
	}
	sizeList = new JList(integers);
	sizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	sizeList.addListSelectionListener(this);
	JScrollPane fontSizePane = new JScrollPane(sizeList);
	JPanel fontSizePanel = new JPanel(false);
	fontSizePanel.setLayout(
	    new BoxLayout(fontSizePanel, BoxLayout.Y_AXIS));
	fontSizePanel.add(fontSizeLabel);
	fontSizePanel.add(fontSizePane);
	// Set up font style chooser
	JRadioButton plainButton = new JRadioButton("plain");
	// The style constant travels as the action command string and is parsed back to an int in both
	// the preview and the Enter handler.
	plainButton.setActionCommand(String.valueOf(Font.PLAIN));
	plainButton.addActionListener(this);
	// Starting with plain selected means the group always has a selection, so getSelection below
	// never returns null.
	plainButton.setSelected(true);
	JRadioButton boldButton = new JRadioButton("bold");
	boldButton.setActionCommand(String.valueOf(Font.BOLD));
	boldButton.addActionListener(this);
        JRadioButton italicButton = new JRadioButton("italic");
	italicButton.setActionCommand(String.valueOf(Font.ITALIC));
	italicButton.addActionListener(this);
	    
	bgroup = new ButtonGroup();
	bgroup.add(plainButton); bgroup.add(boldButton); bgroup.add(italicButton);
	JPanel fontStylePanel = new JPanel(false);
	fontStylePanel.setLayout(
	    new BoxLayout(fontStylePanel, BoxLayout.Y_AXIS));
	fontStylePanel.add(plainButton); 
	fontStylePanel.add(boldButton); fontStylePanel.add(italicButton);
	// Set up main panel
	JPanel mainPanel = new JPanel(false);
	mainPanel.setLayout(new GridLayout(1, 0));
	mainPanel.add(fontNamePanel); mainPanel.add(fontSizePanel); mainPanel.add(fontStylePanel);
	// Set up bottom
	JButton yesButton = new JButton("Enter");
	yesButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		if (!nameList.isSelectionEmpty()) {
		    fontIndex = nameList.getSelectedIndex();
		} else {
		    // With no name selected, Enter uses "dialog" and not the previously remembered font.
		    fontIndex = 2;// Fall back to "dialog"
		}
		if (!sizeList.isSelectionEmpty()) {
		    fontSize = Integer.valueOf(
			sizeList.getSelectedValue().toString()).intValue();
		} else {
		    // With no size selected, Enter takes the size of the dialog's current graphics font.
		    Graphics g = getGraphics();
		    fontSize = g.getFont().getSize();
		    g.dispose();
		}
		fontStyle = Integer.parseInt(
		    bgroup.getSelection().getActionCommand());
		chosenFont = new Font(fonts[fontIndex], fontStyle, fontSize);
		setVisible(false);
	    }
	});
	JButton noButton = new JButton("Cancel");
	noButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		setVisible(false);
	    }
	});
	JPanel buttonPanel = new JPanel(false);
	buttonPanel.add(yesButton);
	buttonPanel.add(noButton);
	JPanel bottomPanel = new JPanel(false);
	bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
	bottomPanel.add(message); bottomPanel.add(buttonPanel);
	message.setEditable(false);
	//Put everything together.
	Container contentPane = getContentPane();
	contentPane.setLayout(new BorderLayout());
	contentPane.add(mainPanel, BorderLayout.CENTER);
	contentPane.add(bottomPanel, BorderLayout.SOUTH);
    }

    public void showChooser() {
	// Re-selecting the remembered values also fires valueChanged, so the preview matches them
	// before the dialog appears.
	nameList.setSelectedIndex(fontIndex);
	sizeList.setSelectedIndex(fontSize);
	pack();
	// Because the dialog is modal, this call returns only after Enter or Cancel has hidden it.
	setVisible(true);
    }

    public void valueChanged(ListSelectionEvent e) {
	showMessageLine();
    }

    public void actionPerformed(ActionEvent e) {
	showMessageLine();
    }

    /**
     * Uses the current list selections and falls back to the remembered name and size when a list
     * is empty. The style always comes from the selected radio button.
     */
    private void showMessageLine() {
	String currentFontName;
	int currentFontSize;
	int currentFontStyle;
	if (!nameList.isSelectionEmpty()) {
	    currentFontName = nameList.getSelectedValue().toString();
	} else {
	    currentFontName = fonts[fontIndex];
	}
	if (!sizeList.isSelectionEmpty()) {
	    currentFontSize = Integer.parseInt(
		sizeList.getSelectedValue().toString());
	} else {
	    currentFontSize = fontSize;
	}
	currentFontStyle = Integer.parseInt(
	    bgroup.getSelection().getActionCommand());
	message.setFont(new Font(currentFontName, 
				 currentFontStyle, currentFontSize));
	// Resizes the dialog so the preview field fits its new font.
	pack();
    }

}
