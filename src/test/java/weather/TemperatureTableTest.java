/*
 * Checks that a table reads a .tem file, skipping lines that do not parse and taking its locality
 * from the first one that does.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemperatureTableTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the lines to name plus ".tem" in the folder and reads them into a new table.
	 */
	static TemperatureTable read(File folder, String name, String... lines) throws Exception {
		// The table is given the path without the extension, while the lines are written to the
		// .tem file beside it.
		File file = new File(folder, name);
		Files.write(new File(folder, name + ".tem").toPath(), Arrays.asList(lines));
		TemperatureTable table = new TemperatureTable();
		table.read(file.getPath());
		return table;
	}

	@Test
	public void readSkipsBadLinesAndTakesFirstParsableName() throws Exception {
		// The first line fails to parse and is skipped; the SECOND line still counts toward July,
		// so July holds two observations.
		TemperatureTable table = read(folder.getRoot(), "mixed",
				"not\tan\tobservation",
				"S1\tFIRST\t1\t2\t3\t2010-07-01\t80\t60",
				"S2\tSECOND\t1\t2\t3\t2010-07-02\t90\t70");
		assertEquals("FIRST", table.getLocality());
		assertEquals(2, table.getList(2010, 7).size());
		// Asking for a month with no observations throws IllegalArgumentException rather than
		// returning an empty list.
		try {
			table.getList(2010, 8);
			fail("no data for August");
		}
		catch (IllegalArgumentException iae) {
			// Expected.
		}
	}
}
