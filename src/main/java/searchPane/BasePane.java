package searchPane;

import java.applet.Applet;

/**
 * Keeps the applet the program runs in, if any. An applet registers itself from its init().
 */
public class BasePane {

	static Applet applet = null;

	public static boolean isApplet() {
		return applet != null;
	}

	public static Applet getApplet() {
		return applet;
	}

	public static void setApplet(Applet applet) {
		BasePane.applet = applet;
	}
}
