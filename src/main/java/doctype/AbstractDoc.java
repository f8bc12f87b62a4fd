package doctype;

import java.io.IOException;
import java.net.URL;

public abstract class AbstractDoc {

	/**
	 * Turns a web address into a URL. A malformed address throws MalformedURLException.
	 */
	public static URL getURL(String address) throws IOException {
		return new URL(address);
	}
}
