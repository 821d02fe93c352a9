package lormero.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.Vector;

/**
 * input: 2 files to compare / diff
 * output: stdout/stderr
 * 
 * return code:
 * 		0: if no differences found or files are equal in equalsmode.
 * 		1: if wrong or to less parameters are used.
 * 		2: if differences found. or not equal in equalsmode.
 * 		3: if less than 1MB is availible
 * 
 * usage:
 * jDiff -f <file1> -f <file2> [-e[quals]]
 * 
 * system wide settings:
 * lormero.util.jDiff.sign.every.n.lines sign comparison progress at console every n lines (begins at 0).
 * lormero.util.jDiff.memorymonitor shows a monitor of the available memory
 * lormero.util.jDiff.suppress.console.output - suppresses the console output (if set to "true"). 
 * lormero.util.jDiff.format.output - specifies the output format. default: $ACTION file$FILEID:$CONTENT
 * lormero.util.jDiff.symbol.minus - specifies how a deleted line(line in first but not in second file) will be signed. default: -
 * lormero.util.jDiff.symbol.plus - specifies how an added line(line in second but not in first file) will be signed. default: +
 * lormero.util.jDiff.format.content - specifies format of content. default: $LINE$$CONTENT
 */
public class jDiff {
	
	/**
	 * Holds the formatted differences of the last diff. Each call starts a fresh vector.
	 */
	private Vector differences = new Vector();
	
	/**
	 * Reads both files in lockstep. Returns 0, 1, 2 or 3 as listed in the class comment.
	 */
	public int diff(String[] args) {
		long millis = System.currentTimeMillis();
		if (Boolean.getBoolean("lormero.util.jDiff.memorymonitor"))
			MemoryMonitor.showMemoryMonitor();
		
		boolean consoleoutput = !Boolean.getBoolean("lormero.util.jDiff.suppress.console.output");
		
		boolean differencesfound = false;
		boolean equalsmode = false;
		// Progress is printed whenever the sum of both line counts is a multiple of this value. A
		// value of 0 throws ArithmeticException, which ends the run with 2.
		int signEveryNLines = Integer.getInteger("lormero.util.jDiff.sign.every.n.lines", 10000);
		String filename0 = null; // first file to compare (file0).
		String filename1 = null; // second file to compare (file1).
		String formated = "";
		String formatoutput = System.getProperty("lormero.util.jDiff.format.output",
			"$ACTION file$FILEID:$CONTENT");
		String ls = System.getProperty("line.separator");
		
		// v0 and v1 hold lines from file0 and file1 that have no match yet, with their zero-based
		// line numbers.
		Vector v0 = new Vector();
		Vector v1 = new Vector();

		differences = new Vector();
		
		try {
			// parameter analysieren:
			for (int i = 0; i < args.length; i++) {
				// Only "-e" and "--equalsmode" turn on equals mode, in any letter case. Unknown
				// arguments are ignored.
				if (args[i].equalsIgnoreCase("-e") || args[i].equalsIgnoreCase("--equalsmode") )
					equalsmode = true;
				
				else if (args[i].equalsIgnoreCase("-f")) {
					// "-f" takes the next argument. If "-f" comes last, the exception ends the run
					// with 2.
					if (filename0 == null) filename0 = args[++i];
					else
						if (filename1 == null) filename1 = args[++i];
					else {
						if (consoleoutput)
							System.out.println(ls + ls + "ERROR: to many file parameters: " + args[++i]);
						return 1;
					}
				}
			}
			
			if (filename0 == null || filename1 == null) {
				if (consoleoutput)
					System.out.println(ls + ls + "ERROR: to less file parameters.");
				return 1;
			}
			else {
				if (consoleoutput) {
					System.out.println(ls + "comparing files:");
					System.out.println("    file0: " + filename0);
					System.out.println("    file1: " + filename1);
				}
				
				FileReader fr0 = new FileReader(filename0);
				BufferedReader reader0 = new BufferedReader(fr0);
				FileReader fr1 = new FileReader(filename1);
				BufferedReader reader1 = new BufferedReader(fr1);
				
				boolean read0 = false;
				boolean read1 = false;
				
				// lc0 and lc1 are reused as lookup keys. Since equals compares content only,
				// setting content is enough for indexOf.
				LineContainer lc0 = new LineContainer(0, "");
				LineContainer lc1 = new LineContainer(0, "");
				
				int index0 = -1;
				int index1 = -1;
				long linecount0 = 0;
				long linecount1 = 0;
				
				// This is checked before reading. Under 1000000 free bytes, the run ends with 3.
				if (Runtime.getRuntime().freeMemory() < 1000000) {
					if (consoleoutput)
						System.out.println(ls + ls + "ERROR: less than 1MB of memory.");
					reader0.close();
					reader1.close();
					return 3;
				}
				String line0 = reader0.readLine(), line1 = reader1.readLine();
				
				while (true) {
					// This branch runs once either file is exhausted. It reports what is left and
					// ends the run.
					if (line0 == null || line1 == null) {
						if (consoleoutput) System.out.println();
						
						// Remaining file0 lines that match lines parked from file1 cancel them.
						// From the first line without a match on, every remaining file0 line is
						// reported as removed.
						if (line0 != null) {
							differencesfound = true;
							if (consoleoutput) System.out.println();
							lc0.content = line0;
							while (line0 != null && v1.size() > 0 && v1.indexOf(lc0) > -1) {
								if (v1.indexOf(lc0) > -1)
									v1.removeElementAt(v1.indexOf(lc0));
								else
									v0.addElement(new LineContainer(linecount0, line0));
								
								line0 = reader0.readLine();
								lc0.content = line0;
								linecount0++;
							}
							while(line0 != null) {
								lc0.content = line0;
								lc0.line = linecount0;
								formated = format(formatoutput, false, 0, lc0.toString());
								if (consoleoutput) System.out.println(formated);
								differences.addElement(formated);
								line0 = reader0.readLine();
								linecount0++;
							}
						}
						// While file0 lines are parked, each remaining file1 line either cancels
						// one or is parked itself. The rest are reported as added.
						if (line1 != null) {
							differencesfound = true;
							if (consoleoutput) System.out.println();
							lc1.content = line1;
							while (v0.size() > 0 && line1 != null) {
								if (v0.indexOf(lc1) > -1)
									v0.removeElementAt(v0.indexOf(lc1));
								else
									v1.addElement(new LineContainer(linecount1, line1));
								
								line1 = reader1.readLine();
								lc1.content = line1;
								linecount1++;
							}
							while(line1 != null) {
								lc1.content = line1;
								lc1.line = linecount1;
								formated = format(formatoutput, true, 1, lc1.toString());
								if (consoleoutput) System.out.println(formated);
								differences.addElement(formated);
								line1 = reader1.readLine();
								linecount1++;
							}
						}

						// Lines still parked count as differences. They are flushed with file0
						// lines (minus) first, then file1 lines (plus).
						if ((v0.size() + v1.size()) > 0) {
							if (consoleoutput) System.out.println();
							differencesfound = true;
						}
						
						int len = v0.size();
						for (int i = 0; i < len; i++) {
							formated = format(formatoutput, false, 0, v0.elementAt(i).toString());
							if (consoleoutput) System.out.println(formated);
							differences.addElement(formated);
						}
						v0.removeAllElements();
						
						int len1 = v1.size();
						for (int i = 0; i < len1; i++) {
							formated = format(formatoutput, true, 1, v1.elementAt(i).toString());
							if (consoleoutput) System.out.println(formated);
							differences.addElement(formated);
						}
						v1.removeAllElements();
						
						reader1.close();
						fr1.close();
						reader0.close();
						fr0.close();
						
						if (differencesfound) {
							if (consoleoutput) {
								System.out.println(ls + "file0 red " + linecount0 + " lines.");
								System.out.println("file1 red " + linecount1 + " lines.");
								System.out.println(ls + "run time: " + (System.currentTimeMillis() - millis) + "ms" + ls);
								System.out.println(ls + "jDiff ready." + ls);
							}
							return 2;
						}
						if (consoleoutput) System.out.println(ls + "files are equal!");
						return 0;
					}
					
					read0 = true;
					read1 = true;
					lc0.content = line0;
					lc1.content = line1;

					// In equals mode the first unequal pair is printed and the run returns 2 at
					// once. Nothing is added to differences.
					if (equalsmode) {
						if (!line0.equals(line1)) {
							if (consoleoutput) {
								System.out.println(ls + "differences in line " + linecount0 + " while running in equals mode (RC=2):" + ls);
								System.out.println("file0: " + line0);
								System.out.println("file1: " + line1 + ls);
							}
							reader0.close();
							reader1.close();
							return 2;
						}
					}
					
					// If line1 matches a parked file0 line, both count as matched, and file0 keeps
					// its current line while only file1 advances. The same holds the other way
					// round. Without a match, both lines are parked.
					if (!line0.equals(line1)) {
						index0 = v0.indexOf(lc1);
						if (index0 >= 0) {
							read0 = false;
							v0.removeElementAt(index0);
						}
						index1 = v1.indexOf(lc0);
						if (index1 >= 0 && index0 < 0) {
							read1 = false;
							v1.removeElementAt(index1);
						}
						if (index0 >= 0 && index1 < 0)
							read0 = false;

						if (index0 < 0 && index1 < 0) {
							v0.addElement(new LineContainer(linecount0, line0));
							v1.addElement(new LineContainer(linecount1, line1));
						}
					}
					// An equal pair closes the current block. Everything parked is flushed, minus
					// before plus, and both files advance. Only flushing parked lines is a difference.
					if (line0.equals(line1)) {
						differencesfound |= (v0.size() + v1.size()) > 0;

						if ((v0.size() + v1.size()) > 0)
							if (consoleoutput) System.out.println();

						int len = v0.size();
						for (int i = 0; i < len; i++) {
							formated = format(formatoutput, false, 0, v0.elementAt(i).toString());
							if (consoleoutput) System.out.println(formated);
							differences.addElement(formated);
						}
						v0.removeAllElements();
						
						int len1 = v1.size();
						for (int i = 0; i < len1; i++) {
							formated = format(formatoutput, true, 1, v1.elementAt(i).toString());
							if (consoleoutput) System.out.println(formated);
							differences.addElement(formated);
						}
						v1.removeAllElements();
					}
					// This is checked on every pass. Parked lines are flushed first so they still
					// get reported, then the run ends with 3.
					if (Runtime.getRuntime().freeMemory() < 1000000) {
						if ((v0.size() + v1.size()) > 0)
							if (consoleoutput) System.out.println();
						
						int len = v0.size();
						for (int i = 0; i < len; i++) {
							formated = format(formatoutput, false, 0, v0.elementAt(i).toString());
							if (consoleoutput) System.out.println(formated);
							differences.addElement(formated);
						}
						v0.removeAllElements();
						
						int len1 = v1.size();
						for (int i = 0; i < len1; i++) {
							formated = format(formatoutput, true, 1, v1.elementAt(i).toString());
							if (consoleoutput) System.out.println(formated);
							differences.addElement(formated);
						}
						v1.removeAllElements();
						
						if (!differencesfound && consoleoutput)
							System.out.println(ls + ls + "files are equal to line " + linecount0 + "." + ls);
						if (consoleoutput) System.out.println(ls + ls + "ERROR: less than 1MB of memory.");
						reader0.close();
						reader1.close();
						return 3;
					}
					
					if (read0) {
						line0 = reader0.readLine();
						linecount0++;
					}
					if (read1) {
						line1 = reader1.readLine();
						linecount1++;
					}
					
					if ((linecount0 + linecount1) % signEveryNLines == 0)
						if (consoleoutput) System.out.println((linecount0 + linecount1) + " lines processed (in both files)");
				} // while true
			} // else
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only through an exception, such as a file that cannot be read.
		return 2; // sorry, but this is in every case a fault !
	}	
	
	/**
	 * format formats the outputstring.
	 * 0 := minus, removed content.
	 * 1 := plus, added content.
	 * 
	 * @param add true for added content (plus symbol), false for removed content (minus symbol). ($ACTION)
	 * @param file relation to the compared files. ($FILEID)
	 * @param content the content. ($CONTENT)
	 * 
	 * available symbols (str.replace(..)):
	 * $ACTION - note: action bases on add
	 * $FILEID - note: fileid bases on file
	 * $CONTENT
	 */
	private String format(String formatstr, boolean add, int file, String content) {
		// Markers are replaced in this order, so content holding marker text stays literal.
		// Example: the default with add, file 1 and content 7$x gives "+ file1:7$x".
		formatstr = formatstr.replace("$ACTION", add ?
			System.getProperty("lormero.util.jDiff.symbol.plus", "+") : 
			System.getProperty("lormero.util.jDiff.symbol.minus", "-"));
		formatstr = formatstr.replace("$FILEID", "" + file);
		formatstr = formatstr.replace("$CONTENT", content);
		return formatstr;
	}
	
	/**
	 * returns the formatted differences of the last diff run.
	 * 
     * @return the result
     */
    public Vector getResult() {
    	return differences;
    }
	
	public static void main(String[] args) {
		jDiff jdiff = new jDiff();
		int rc = jdiff.diff(args);
		System.out.println(jdiff.getResult());
		// The exit code is the return code of diff.
		System.exit(rc);
	}
}
