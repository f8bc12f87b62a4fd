/*
 * Tests both ways WebBrowser opens an address. With a browser path set, a menu item starts a shell
 * script that records its arguments, and the address must arrive as one argument even though it
 * holds a space. With an applet registered in BasePane, accessWeb instead asks the applet context
 * to show the page in a "_blank" window.
 */
package util;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import searchPane.BasePane;

public class WebBrowserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void menuItemRunsTheBrowserWithTheAddressAsOneArgument() throws Exception {
		File out = new File(folder.getRoot(), "args");
		File script = folder.newFile("browser.sh");
		// The script writes the argument count and then each argument, one per line, to a
		// temporary file and renames it. The output file therefore appears only when complete, so
		// waitFor(out::exists) never reads it half-written.
		Files.writeString(script.toPath(), "#!/bin/sh\nprintf '%s\\n' \"$#\" \"$@\" > \"$0.tmp\"\nmv \"$0.tmp\" \"" + out + "\"\n");
		script.setExecutable(true);
		WebBrowser.setBrowserPath(script.getAbsolutePath());

		WebBrowser.urlMenuItem("Web", 'W', "http://example.org/a page").doClick();
		assertTrue(SwingHelper.waitFor(out::exists));
		// "1" as the count proves that the space in the address did not split it into two
		// arguments.
		assertEquals(List.of("1", "http://example.org/a page"), Files.readAllLines(out.toPath()));
	}

	/** Test helper: an applet whose context records each showDocument call as "url target". */
	static Applet recordingApplet(List<String> shown) {
		// A dynamic proxy implements AppletContext, records showDocument calls and returns null
		// for every method.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(AppletContext.class.getClassLoader(),
				new Class<?>[] { AppletContext.class }, (proxy, method, args) -> {
					if (method.getName().equals("showDocument")) shown.add(args[0] + " " + args[1]);
					return null;
				});
		// The stub proxy answers getAppletContext with the recording context and every other call
		// with null, so the applet reaches the proxy through its stub.
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(AppletStub.class.getClassLoader(),
				new Class<?>[] { AppletStub.class }, (proxy, method, args) ->
					method.getName().equals("getAppletContext") ? context : null);
		Applet applet = new Applet();
		applet.setStub(stub);
		return applet;
	}

	@Test
	public void appletModeShowsThePageInANewWindow() throws Exception {
		List<String> shown = new ArrayList<String>();
		// BasePane holds the applet in a static field, so the finally block clears it and later
		// tests are not left in applet mode.
		BasePane.setApplet(recordingApplet(shown));
		try {
			WebBrowser.accessWeb("http://example.org/page");
			assertEquals(List.of(new URL("http://example.org/page") + " _blank"), shown);
		} finally {
			BasePane.setApplet(null);
		}
	}
}
