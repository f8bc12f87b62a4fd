/*
 * Static helpers for reading line-based text entries in which each entry ends at a line starting
 * with "//". Fields begin with a label, and indented lines continue a field. The reading methods
 * share one BufferedReader position and use mark and reset to push back the first line they do not
 * consume, so successive calls resume exactly there. Every line they read is counted in the static
 * lineCount, and pushed-back lines are uncounted again. Other helpers collect ".mol" files from a
 * directory tree, look up a keyed value in a file and gather one column of tokens from a URL.
 */
package util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

public class FileUtils {

    /**
     * Read-ahead limit for every mark call. A single line longer than this many characters would
     * make the following reset fail with an IOException.
     */
    public final static short BUFSIZ = 0x1000;

    public final static String separator = "//";
    /**
     * Shared by every reader and every thread, so it is only meaningful when one file is read at a
     * time and resetCounter is called before it starts.
     */
    public static long lineCount = 0;// Number of lines read so far
    public static void resetCounter() {lineCount=0;}

    /** Returns list of files in a directory tree.
     *  Currently only return file with a .mol suffix !!
     */
    public static Vector<File> getFileList(File dir, String filter) {
	Vector<File> files = new Vector<File>();
        LinkedList directories = new LinkedList();
        // Entries are taken from the end and children are pushed at the front, so the list is
        // drained first-in first-out and the tree is walked level by level.
        directories.add(dir);
	try {
	    while (directories.size() != 0) {
		File entry = (File) directories.removeLast();
		if (entry.isDirectory()) {// Look for more
                    // For an unreadable directory listFiles returns null, and the walk goes on
                    // without it.
                    File [] contents = entry.listFiles();
		    for (int i = 0; contents != null && i < contents.length; i++) {
                        directories.push(contents[i]);
                    }
		} else {
   		    if (entry.getName().endsWith(".mol")) {
    			files.add(entry);
		    }
		}
            }
        } catch(Exception e) {
	    // Any exception ends the walk early, and the files found so far are still returned.
	    System.out.println(e);
	}
	return files;
    }
    
    /**
     * An empty string gives true. Digits and punctuation are not uppercase, so "NAME2" gives
     * false.
     */
    public static boolean isUpperCase(String value) {
	for (int i = 0; i < value.length(); i ++) {
	    if (!Character.isUpperCase(value.charAt(i))) {
		return false;
	    }
	}
	return true;
    }

    public static boolean isLowerCase(String value) {
	for (int i = 0; i < value.length(); i ++) {
	    if (!Character.isLowerCase(value.charAt(i))) {
		return false;
	    }
	}
	return true;
    }

    /**
     * Returns the rest of the first line that begins with the key followed by whitespace, after
     * tabs become spaces and the line is trimmed. For example "\tCOLOR\tred " becomes "COLOR red"
     * and yields "red". Returns null if the file is missing or no line matches. A read error ends
     * the whole process.
     */
    public static String getValue(String key, String filename) {
	File file = new File(filename);
	if (!file.exists()) {
	    return null;
	}
	try {
	    String line;
	    String valueKey = key + " ";
	    BufferedReader reader = new BufferedReader(new FileReader(filename));
	    while ((line = reader.readLine()) != null) {
		line = line.replace('\t', ' ').trim();
		if (line.startsWith(valueKey)) {
		    reader.close();
		    return line.substring(valueKey.length()).trim();
		}
	    }
	    reader.close();
	} catch (IOException e) {
	    System.err.println("Invalid filename: " + filename);
	    System.exit(-1);
	}
	return null;
    }

    // Skip ALL input until next separator (// starting line)
    public static void skipUntilSeparator(BufferedReader file) 
        throws IllegalStateException, IOException {
        String line = file.readLine();
        while (line != null) {
            lineCount++;
            // The separator line itself is consumed, so the next read starts on the first line of
            // the following entry.
            if (line.startsWith(separator)) {
                break;
            }
            line = file.readLine();
        }
    } 

    // Get all field labels at the current position in the file
    // The labels are the leading string in the field before a space
    // Skip leading white space
    public static String [] getEntryLabels(BufferedReader file) 
        throws IllegalStateException, IOException {
        String line;
        int start, i, length;
        Vector<String> labels = new Vector<String>();
        
        line = file.readLine();
        while (line != null) {
	    lineCount++;
	    start = 0; 
	    length = line.length();
	    // Skips leading tabs and spaces. For "  NAME water" start becomes 2.
	    for (i = start; i < length 
		     && (line.charAt(i) == '\t' || line.charAt(i) == ' '); i ++) {
		start ++;
	    }
	    // The separator line is consumed here and not pushed back, unlike in read_field.
	    if (line.startsWith(separator, start)) {
		break;
	    } else { 
		int offset = start;
		// The label runs up to the first space after start, or up to the first tab if the line has
		// no such space. In "  NAME water" that is "NAME". Lines with no inner whitespace add
		// nothing.
		if ((offset = line.indexOf(" ", start)) > 0
		    || (offset = line.indexOf("\t", start)) > 0) {
		    String label = line.substring(start, offset);
		    if (isUpperCase(label)) {
			labels.add(label);
		    }
		}
	    }
	    line = file.readLine();
        }
        String [] stringLabels = new String[labels.size()];
        for (i = 0; i < stringLabels.length; i++) {
            stringLabels[i] = labels.elementAt(i);
        }
        return stringLabels;
    }
    
    /** Reads field whose name begins at start of line */
    public static String readField(String fieldname, String continuation, 
                                   BufferedReader file, int maxLines) 
        throws IllegalStateException, IOException {
        StringBuffer fieldData = new StringBuffer();
        read_field(fieldname, 0, continuation, file, fieldData, maxLines);
        // Null means nothing was collected. A separator met before the field shows up as the text
        // "//".
        return (fieldData.length() > 0 ? fieldData.toString() : null);
    }

    public static String readField(String fieldname, String continuation, 
                                   BufferedReader file) 
        throws IllegalStateException, IOException {
        StringBuffer fieldData = new StringBuffer();
        read_field(fieldname, 0, continuation, file, fieldData, Integer.MAX_VALUE);
        return (fieldData.length() > 0 ? fieldData.toString() : null);
    }

    /**
     * Scans forward, up to the entry's separator, for a line beginning with parentField. It then
     * rewinds to that line and reads the field whose name follows the parent prefix. For example,
     * parent "ATOM" and name "1" match "ATOM1 x" and yield "x". If no line matches, the last line
     * read is pushed back and an empty string is returned rather than null.
     */
    public static String readSubField(String parentField, String fieldname, 
                                      String continuation, BufferedReader file, 
                                      int maxLines)
        throws IllegalStateException, IOException {
        StringBuffer fieldData = new StringBuffer();
        boolean found = false;
        String line;
        file.mark(BUFSIZ);
        line = file.readLine(); lineCount++;
        while (line != null) {
            if (line.startsWith(separator)) {
                break;
            } else if (line.startsWith(parentField)) {
                file.reset(); lineCount--;
                found = true;
                read_field(fieldname, parentField.length(), continuation, 
                           file, fieldData, maxLines);
                break;
            }
            file.mark(BUFSIZ);
            line = file.readLine(); lineCount++;
        }
        if (!found) {
            file.reset(); lineCount--;
            return fieldData.toString();
        }
        return (fieldData.length() > 0 ? fieldData.toString() : null);
    }

    /**
     * Skips lines until one has fieldname at the given offset, then appends the text after the
     * name and its spaces. Indented lines that follow and are longer than begin are appended from
     * column begin. The continuation string is added after each piece that does not already end
     * with it. A line whose column begin holds '$' first removes the previous continuation, gluing
     * its text to the prior piece. Stopping at the separator appends "//" and pushes that line
     * back.
     */
    private static void read_field(String fieldname, int offset,
                                   String continuation, BufferedReader file, 
                                   StringBuffer fieldData, int maxLines)
        throws IllegalStateException, IOException {
        String line;
        char ch;
        int clen = continuation.length();
        
        file.mark(BUFSIZ);
        line = file.readLine(); lineCount++;
        while (true) {
            if (line == null) {
                lineCount--;
                break;
            }
            if (line.startsWith(separator)) {
                fieldData.append(separator);
                lineCount--;
                file.reset();// pushes back the separator line
                break;
            } else if (line.startsWith(fieldname, offset)) {
                int begin = offset + fieldname.length();
                // With fieldname "NAME" and the line "NAME  water", begin moves from 4 to 6, so
                // "water" is taken. Continuation lines are then read from column 6 as well.
                while (begin < line.length() && line.charAt(begin) == ' ') {// Remove spaces leading field data
                    begin++;
                }
                if (maxLines-- > 0) {
                    fieldData.append(line.substring(begin));
                    if (line.length() > 0 && clen > 0 
                        && !line.endsWith(continuation)) {
                        fieldData.append(continuation);// continuation handling
                    }
                }
                file.mark(BUFSIZ);
                line = file.readLine(); lineCount++;
                while (true) {
                    // maxLines is decremented here as well as when the first line is taken, so
                    // together they cap the number of lines examined.
                    if (line == null || maxLines-- <= 0 
                        || line.startsWith(separator)) {
			lineCount--;
                        file.reset();// pushes back the last unmatched line input
                        break;
                    }
                    // Lines no longer than begin, blank ones included, are skipped without ending
                    // the field.
                    if (line.length() > begin) {
                        ch = line.charAt(0);// Cannot look at an empty line
                        if (ch == '\t' || ch == ' ') {
			    if (line.charAt(begin) != '$') {
				fieldData.append(line.substring(begin));
			    } else {// replace the preceding continuation
				fieldData.delete(fieldData.length()-clen,fieldData.length());
				fieldData.append(line.substring(begin + 1));
			    }
                            if (clen > 0 && !line.endsWith(continuation)) {
                                fieldData.append(continuation);// continuation handling
                            }
                        } else {    
			    lineCount--;
                            file.reset();// pushes back the last unmatched line input
                            break;
                        }
                    }
                    file.mark(BUFSIZ);
                    line = file.readLine(); lineCount++;
                }
                break;
            } else {
                file.mark(BUFSIZ);
                line = file.readLine(); lineCount++;
	    }
        }    
    }

    /**
     * For each line, skips `field` whitespace-separated tokens and adds the next one, so field 1
     * on "a b c" adds "b". Duplicates collapse in the set. A line with too few tokens throws
     * NoSuchElementException, which is not caught here. An IOException prints a message and
     * returns null.
     */
    public static HashSet<String> readFields(URL url, int field) {
	try (BufferedReader file = new BufferedReader(
	        new InputStreamReader(url.openStream()))) {
	    HashSet<String> fields = new HashSet<String>();
	    
	    String line;
	    StringTokenizer parsedLine;
	    while ((line = file.readLine()) != null) {
		lineCount++; 
		parsedLine = new StringTokenizer(line);
		for (int i = 0; i < field; i ++) {
		    parsedLine.nextToken();
		}
		fields.add(parsedLine.nextToken());
	    }
	    return fields;
	} catch (IOException e) {
	    System.err.println("Invalid URL: " + url);
	}
	return null;
    }
}
