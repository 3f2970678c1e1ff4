/*
 * Checks that writing a database to a file and opening it again keeps its name and each locality's
 * monthly averages.
 */
package weather;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemperatureDatabaseTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writeThenOpenKeepsNameAndTables() throws Exception {
		TemperatureDatabase database = new TemperatureDatabase("United States");
		// Two July 2010 days give averages (80 + 91) / 2 = 85.5 and (60 + 65) / 2 = 62.5.
		database.put("BOSTON", TemperatureTableTest.read(folder.getRoot(), "boston",
				"S1\tBOSTON\t1\t2\t3\t2010-07-01\t80\t60",
				"S1\tBOSTON\t1\t2\t3\t2010-07-02\t91\t65"));
		String path = new File(folder.getRoot(), "states").getPath();
		database.write(path);
		// The reopened copy is read from the path just written, not from the database in memory.
		TemperatureDatabase opened = TemperatureDatabase.open(path);
		assertEquals("United States", opened.getName());
		assertEquals(85.5, opened.get("BOSTON").getAverageMax(2010, 7), 1e-9);
		assertEquals(62.5, opened.get("BOSTON").getAverageMin(2010, 7), 1e-9);
	}
}
