package util;

import doctype.AbstractDoc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import searchPane.BasePane;

/**
 * For accessing a specified Internet page.
 * If in "app" mode (our is the app) - use the local browser
 * If in "applet" mode - use applet context
 *
 */
public class WebBrowser {

	/**
	 * An empty string means no browser has been chosen yet.
	 */
	static String browserPath = "";

	public static String getBrowserPath() {
		return browserPath;
	}

	public static void setBrowserPath(String browserPath) {
		WebBrowser.browserPath = browserPath;
	}

	/**
	 * Creates a menuItem that will do this: 
	 * "accessWeb"  
	 *
	 * @param label Text to be displayed in the MenuItem
	 * @param c Mnemonic (Alt + this char = button activation).
	 * @param http web page (for "accessWeb")
	 * @return MenuItem
	 */
	public static JMenuItem urlMenuItem(String label, char c, final String http){
		JMenuItem mi=new JMenuItem(label, c);
		mi.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				accessWeb(http);
			}
		});
		return mi;
	}

	/**
	 * Access to a web page,
	 * Note: if no browser path is set user will be asked to set it.
	 * in "app" mode (our is the app):  use the local browser
	 * in "applet" mode: use applet context
	 *
	 * @param http web page address
	 */
	public static void accessWeb(String http) {
		if (!BasePane.isApplet()){
			try {
				// The first call asks for a browser executable. The path is kept until a launch
				// fails. If the user cancels, nothing is opened and the path stays empty, so the
				// user is asked again next time.
				if (browserPath.equals("")) {
					String str = "Choose your default browser application.";                

					String title = "Choose Your Browser";
					JOptionPane.showMessageDialog(null, str, title, JOptionPane.INFORMATION_MESSAGE);
					JFileChooser chooser = new JFileChooser(".");
					int returnVal = chooser.showOpenDialog(null);
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						browserPath = chooser.getSelectedFile().getAbsolutePath();
					} else {
						return;
					}
				}
				// pass path and address as separate arguments so spaces are not split
				Runtime.getRuntime().exec(new String[] { browserPath, http });
			} catch (Exception ex) {			  
				// A launch failure is shown, and the path is cleared so the user is asked again.
				ex.printStackTrace();
				browserPath = "";
				JOptionPane.showMessageDialog(null, ex);
			} 

		} else { // is applet

			// In applet mode the page opens in a new window. A bad address is reported in a
			// dialog.
			try{
				// Go to another web page
				BasePane.getApplet().getAppletContext().showDocument(AbstractDoc.getURL(http),"_blank");

			}catch (IOException ex){
				JOptionPane.showMessageDialog(null, ex);            
			}
		}

	}
}
