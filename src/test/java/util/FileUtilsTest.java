/*
 * Exercises FileUtils on files written into a temporary folder. It covers the recursive .mol file
 * search, key-value lookup in a settings file, parsing of "//"-separated records with labelled
 * fields and subfields, and collecting one column from a URL. The static lineCount must be reset
 * before each counted read.
 */
package util;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	/**
	 * The labels fill the first 12 columns, continuation lines begin with blanks, and "//" ends a
	 * record. In the second record, "$anol" continues "Eth" with no delimiter between them, so the
	 * name reads back as "Ethanol|".
	 */
	static final String RECORDS =
			"ENTRY       C00031                      Compound\n" +
			"NAME        D-Glucose;\n" +
			"            Grape sugar;\n" +
			"            Dextrose\n" +
			"FORMULA     C6H12O6\n" +
			"DBLINKS     CAS: 50-99-7\n" +
			"            PubChem: 3333\n" +
			"//\n" +
			"ENTRY       C00469                      Compound\n" +
			"NAME        Eth\n" +
			"            $anol\n" +
			"FORMULA     C2H6O\n" +
			"//\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		return file;
	}

	BufferedReader records() throws Exception {
		return new BufferedReader(new FileReader(write("records.txt", RECORDS)));
	}

	@Test
	public void fileListHoldsMolFilesAtEveryDepth() throws Exception {
		write("a.mol", "");
		write("sub/b.mol", "");
		write("sub/deep/c.mol", "");
		write("sub/notes.txt", "");
		write("sub/d.mol.bak", "");
		// Only names ending exactly in ".mol" are collected, at every depth; "notes.txt" and
		// "d.mol.bak" are left out.
		Set<String> names = FileUtils.getFileList(folder.getRoot(), "").stream().map(File::getName).collect(Collectors.toSet());
		assertEquals(Set.of("a.mol", "b.mol", "c.mol"), names);
	}

	@Test
	public void getValueFindsKeyFollowedByTab() throws Exception {
		// The key must be followed by a tab and the value comes back trimmed. "browserPath" does
		// not match "browser", and an unknown key or a missing file yields null.
		String settings = write("settings", "browser\t /usr/bin/viewer  \nbrowserPath other\n").getPath();
		assertEquals("/usr/bin/viewer", FileUtils.getValue("browser", settings));
		assertNull(FileUtils.getValue("editor", settings));
		assertNull(FileUtils.getValue("browser", settings + ".missing"));
	}

	@Test
	public void entryLabelsAndFieldsOfRecords() throws Exception {
		BufferedReader reader = records();
		// Each call reads one record through its separator, so the second call on the same reader
		// returns the second record's labels.
		assertArrayEquals(new String[] { "ENTRY", "NAME", "FORMULA", "DBLINKS" }, FileUtils.getEntryLabels(reader));
		assertArrayEquals(new String[] { "ENTRY", "NAME", "FORMULA" }, FileUtils.getEntryLabels(reader));

		// Every line of the field is followed by the delimiter. A limit of 1 or 2 keeps that many
		// lines, and a limit of 0 returns null.
		assertEquals("D-Glucose;|Grape sugar;|Dextrose|", FileUtils.readField("NAME", "|", records()));
		assertEquals("D-Glucose;|", FileUtils.readField("NAME", "|", records(), 1));
		assertEquals("D-Glucose;|Grape sugar;|", FileUtils.readField("NAME", "|", records(), 2));
		assertNull(FileUtils.readField("NAME", "|", records(), 0));
		assertEquals("|", FileUtils.readField("REMARK", "|", new BufferedReader(new StringReader("REMARK   \nEND\n"))));

		reader = records();
		// The first record is consumed through "//", so the next read finds the second record's
		// NAME.
		FileUtils.skipUntilSeparator(reader);
		assertEquals("Ethanol|", FileUtils.readField("NAME", "|", reader));
	}

	@Test
	public void subFieldsAndLineCount() throws Exception {
		BufferedReader reader = records();
		FileUtils.resetCounter();
		// The read stops right after the DBLINKS line and returns the trimmed text after "CAS:".
		// Six lines were read (ENTRY, three NAME lines, FORMULA, DBLINKS), so the PubChem line
		// comes next.
		assertEquals("50-99-7", FileUtils.readSubField("DBLINKS     ", "CAS:", "", reader, 1));
		assertEquals(6, FileUtils.lineCount);
		assertEquals("            PubChem: 3333", reader.readLine());

		reader = records();
		FileUtils.resetCounter();
		// An absent field gives "" after counting all 7 lines of the record, and the "//"
		// separator is still the next line to read.
		assertEquals("", FileUtils.readSubField("XREFS       ", "ID:", "", reader, 1));
		assertEquals(7, FileUtils.lineCount);
		assertEquals("//", reader.readLine());
	}

	@Test
	public void readFieldsCollectsTheColumn() throws Exception {
		File file = write("columns", "a x 1\nb y 2\nc x 3\n");
		// Column 1 is zero-based, so the middle words "x", "y", "x" become the set {x, y}.
		assertEquals(Set.of("x", "y"), FileUtils.readFields(file.toURI().toURL(), 1));
	}
}
