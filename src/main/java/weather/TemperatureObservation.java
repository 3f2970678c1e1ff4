/*
 * Parses one tab-separated line into a single daily temperature reading: station, name, latitude,
 * longitude, elevation, a hyphenated year-month-day date, then maximum and minimum. Instances are
 * made only through parseTemperatureObservation, which either returns the filled object or throws
 * IllegalArgumentException.
 */
package weather;

import java.io.Serializable;

public class TemperatureObservation implements Serializable {
	private static final long serialVersionUID = 1L;

	private String station;
	private String name;
	private double latitude;
	private double longitude;
	private double elevation;
	private int year;
	private int month;
	private int day;
	private double max;
	private double min;
	
    private TemperatureObservation() {
    	// Object is created empty and populated from a String holding original data.
    }

	public void fromString(String line) 
			throws IllegalArgumentException {
		// split drops trailing empty fields, so a line whose last columns are blank has fewer than
		// eight tokens and is rejected.
		String [] tokens = line.split("\t");
		if (tokens.length != 8) {
			throw new IllegalArgumentException("Improper format.");
		}
		station = tokens[0];
		name = tokens[1];
		try {
			latitude = Double.parseDouble(tokens[2]);
			longitude = Double.parseDouble(tokens[3]);
			elevation = Double.parseDouble(tokens[4]);
			// Token 5 is the date, handled below, so the numeric fields skip it.
			max = Double.parseDouble(tokens[6]);
			min = Double.parseDouble(tokens[7]);
		}
		catch (NumberFormatException nfe) {
			throw new IllegalArgumentException("Non-numeric data.");
		}
		// The date must split into exactly three numbers on "-", read as year, month, day; e.g.
		// "2019-07-04" gives 2019, 7, 4.
		String [] date = tokens[5].split("-");
		if (date.length != 3) {
			throw new IllegalArgumentException("Improper date.");
		}
		try {
			year = Integer.parseInt(date[0]);
			month = Integer.parseInt(date[1]);
			day = Integer.parseInt(date[2]);
		}
		catch (NumberFormatException nfe) {
			throw new IllegalArgumentException("Non-numeric date element.");
		}
	}
	
	public String getName() {
		return name;
	}
	
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getElevation() {
		return elevation;
	}
	
	public int getDay() {
		return day;
	}
	
	public int getMonth() {
		return month;
	}

	public String getStation() {
		return station;
	}

	public int getYear() {
		return year;
	}
	
	public double getMax() {
		return max;
	}

	public double getMin() {
		return min;
	}

	public static TemperatureObservation parseTemperatureObservation(String line) 
			throws IllegalArgumentException {
		TemperatureObservation result = new TemperatureObservation();
		result.fromString(line);
		return result;
	}
}
