/*
 * Checks that observation parsing rejects lines whose fields are missing, not numeric, or a date
 * without a numeric year, month and day.
 */
package weather;

import static org.junit.Assert.fail;

import org.junit.Test;

public class TemperatureObservationTest {
	@Test
	public void malformedLinesThrowIllegalArgument() {
		// In order: no minimum, a word as minimum, a date without a day, and a month spelled as a
		// word.
		String[] lines = {
				"S1\tBOSTON\t1\t2\t3\t2010-07-01\t80",
				"S1\tBOSTON\t1\t2\t3\t2010-07-01\t80\twarm",
				"S1\tBOSTON\t1\t2\t3\t2010-07\t80\t60",
				"S1\tBOSTON\t1\t2\t3\t2010-July-01\t80\t60" };
		for (String line : lines) {
			try {
				TemperatureObservation.parseTemperatureObservation(line);
				fail("accepted: " + line);
			}
			catch (IllegalArgumentException iae) {
				// Expected.
			}
		}
	}
}
