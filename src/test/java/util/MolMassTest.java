/*
 * Tests MolMass: formula parsing and mass sums, element lookups and their values for unknown
 * symbols, and agreement between the isotope table and the element table. It also replaces the
 * element table from a URL and restores it with init(), then drives the calculator dialog. The
 * element table is static, so the overwrite test restores it in a finally block before the other
 * tests read it.
 */
package util;

import static org.junit.Assert.*;
import static util.SwingHelper.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MolMassTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void formulaMass() {
		// Spaces between element groups are accepted. For glucose, the one-argument form gives
		// 180.0634 and the false form gives 180.1559.
		assertEquals("180.0634", MolMass.massFormat.format(MolMass.molecularMass("C6 H12 O6")));
		assertEquals("180.1559", MolMass.massFormat.format(MolMass.molecularMass("C6 H12 O6", false)));
	}

	@Test
	public void formulaRules() {
		double c = MolMass.atomicMass("C"), h = MolMass.atomicMass("H"), o = MolMass.atomicMass("O");
		// Repeated symbols are summed: CH3CH2OH counts C 1+1 = 2, H 3+2+1 = 6 and O 1.
		assertEquals(2 * c + 6 * h + o, MolMass.molecularMass("CH3CH2OH"), 1e-9);
		assertEquals(MolMass.atomicMass("Co"), MolMass.molecularMass("Co"), 1e-9);
		// A lowercase letter joins the symbol, so "Co" is one element, while "CO" is C plus O.
		assertEquals(c + o, MolMass.molecularMass("CO"), 1e-9);
		try {
			MolMass.molecularMass("C2Xx");
			fail("unknown atom accepted");
		} catch (NumberFormatException expected) {
			assertEquals("Unknown atom Xx", expected.getMessage());
		}
	}

	@Test
	public void elementLookups() {
		assertEquals(26, MolMass.atomicNumber("Fe"));
		assertEquals(15.994914622, MolMass.atomicMass("O"), 0);
		assertEquals(-2, MolMass.atomicValence("O"));
		assertTrue(MolMass.isStandardAtom("Na"));
		// Unknown symbols do not throw: number and mass come back as -1, valence as 0, and
		// isStandardAtom as false.
		assertEquals(-1, MolMass.atomicNumber("Zz"));
		assertEquals(-1, MolMass.atomicMass("Zz"), 0);
		assertEquals(0, MolMass.atomicValence("Zz"));
		assertFalse(MolMass.isStandardAtom("Zz"));
	}

	@Test
	public void isotopeTableAgreesWithAtomicTable() {
		// Rows with an empty symbol are skipped. Column 2 must match atomicNumber, and column 5
		// must lie within 0.05 of the average mass when that mass is positive. Column 1 serves as
		// the assertion message.
		for (String[] row : MolMass.isotopicInformation) {
			if (row[0].equals("")) continue;
			assertEquals(row[1], Integer.parseInt(row[2]), MolMass.atomicNumber(row[0]));
			double average = MolMass.molecularMass(row[0], false);
			if (average > 0) assertEquals(row[1], average, Double.parseDouble(row[5]), 0.05);
		}
	}

	@Test
	public void overwriteAtomicTableFromUrlUntilInit() throws Exception {
		File file = new File(folder.getRoot(), "atoms");
		// The comment line and blank line are skipped. C is changed and Qq is added, while H,
		// which the file does not list, keeps its average of 1.00794.
		Files.writeString(file.toPath(), "// changed and new elements\n\nC 6 12.5 12.6 4\nQq 200 300.0 301.0\n");
		try {
			MolMass.overwriteAtomicTable(file.toURI().toURL());
			assertEquals(12.5, MolMass.atomicMass("C"), 0);
			assertEquals(200, MolMass.atomicNumber("Qq"));
			assertEquals(1.00794, MolMass.molecularMass("H", false), 0);
		} finally {
			// init() rebuilds the built-in table, so afterwards C is back to 12.0 and Qq is
			// unknown again.
			MolMass.init();
		}
		assertEquals(12.0, MolMass.atomicMass("C"), 0);
		assertFalse(MolMass.isStandardAtom("Qq"));
	}

	static JDialog calculator() {
		for (Window window : Window.getWindows()) {
			// The dialog is found by its title among all open windows.
			if (window instanceof JDialog && "Molecular Mass Calculator".equals(((JDialog) window).getTitle())) return (JDialog) window;
		}
		return null;
	}

	static boolean hasLabel(JDialog dialog, String text) {
		return find(dialog, JLabel.class, l -> text.equals(l.getText())) != null;
	}

	static void calculate(JDialog dialog, String formula) throws Exception {
		onEdt(() -> {
			find(dialog, JTextField.class, f -> true).setText(formula);
			find(dialog, JButton.class, b -> b.getText().equals("Calculate")).doClick();
		});
	}

	@Test
	public void calculatorDialog() throws Exception {
		onEdt(MolMass::showPanel);
		JDialog dialog = calculator();
		assertTrue(dialog.isVisible());
		calculate(dialog, "C6H12O6");
		assertTrue(hasLabel(dialog, "180.0634"));
		assertTrue(hasLabel(dialog, "180.1559"));
		calculate(dialog, "Xx2");
		// An invalid formula shows a message label in the dialog instead of throwing.
		assertTrue(hasLabel(dialog, "Invalid formula."));
		onEdt(() -> find(dialog, JButton.class, b -> b.getText().equals("Dismiss")).doClick());
		assertFalse(dialog.isVisible());
		onEdt(MolMass::showPanel);
		// After Dismiss hides the dialog, showPanel shows the same dialog instance again instead
		// of building a new one.
		assertSame(dialog, calculator());
		assertTrue(dialog.isVisible());
		onEdt(dialog::dispose);
	}
}
