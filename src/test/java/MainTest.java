/*
 * Tests Main's command-line entry point by running it in the same process with stdout and stderr
 * captured, then matching the captured text. Valid calls write numbers to a temporary file and
 * expect one timing line per sort id with an empty stderr. Invalid calls expect an exact error
 * message and no stdout.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String out;
	private String err;

	/**
	 * The original streams are restored in finally, so a throwing main cannot leave later runs
	 * printing into these buffers. out and err hold only the latest call's text.
	 */
	private void run(String... args) {
		PrintStream oldOut = System.out, oldErr = System.err;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
		ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(outBytes, true));
		System.setErr(new PrintStream(errBytes, true));
		try {
			Main.main(args);
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		out = outBytes.toString();
		err = errBytes.toString();
	}

	private String numbersFile(String... lines) throws IOException {
		File file = folder.newFile();
		// Every line, including the last, ends with a newline.
		Files.write(file.toPath(), String.join("\n", lines).concat("\n").getBytes());
		return file.getPath();
	}

	@Test
	public void everySortIdSortsTheFile() throws IOException {
		String file = numbersFile("12", "-7", "3", "3", "0", "45", "-7", "19", "8",
				"-120", "3", "77", "1", "0", "-2", "64", "12", "5", "-33", "9", "2");
		// ids in either case map to the sorts; a wrong sort is reported on stderr
		for (String id : new String[] { "A", "b", "C", "d", "E" }) {
			run(id, file);
			assertEquals("sort " + id, "", err);
			// The pattern accepts a line such as "  1.234ms  A  21  3 trials". The 21 is the count
			// of numbers written above, and either '.' or ',' may be the decimal separator.
			String expected = "\\s*\\d+[.,]\\d{3}ms\\s+" + id.toUpperCase()
					+ "\\s+21\\s+\\d+ trials?\\n";
			assertTrue("sort " + id + " printed: " + out, out.matches(expected));
		}
	}

	@Test
	public void badCallsPrintTheirErrorOnStderr() throws IOException {
		String usage = "usage: java -jar MysterySort.jar sort_id filename\n";
		String range = "sort_id must be between A and E\n";
		String file = numbersFile("4", "2");

		String[][] calls = {
			{ "A" },
			{ "AB", file },
			{ "F", file },
			{ "@", file },
		};
		// Pairs by index with calls. A missing filename or a two-letter id gets the usage text,
		// while F and @ fall outside A to E.
		String[] messages = { usage, usage, range, range };
		for (int i = 0; i < calls.length; ++i) {
			run(calls[i]);
			assertEquals(messages[i], err);
			assertEquals("", out);
		}

		run("A", new File(folder.getRoot(), "missing.txt").getPath());
		assertTrue(err, err.startsWith("Error reading file: "));
		assertTrue(err, err.contains("missing.txt"));

		run("A", numbersFile("4", "2", "x7", "1"));
		// "x7" is the third line, so line numbers count from 1.
		assertEquals("Error reading file: Unrecognized integer on line 3\n", err);
		assertEquals("", out);
	}
}
