/*
 * Holds the daily observations read from one .tem file and averages their maximum and minimum
 * temperatures for a chosen year and month. read appends the parsable lines and takes the locality
 * from the first of them. The averages select matching observations through getList.
 */
package weather;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TemperatureTable implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<TemperatureObservation> data = new ArrayList<TemperatureObservation>();
	private String locality = null;

	public double getAverageMax(int year, int month) 
			throws IllegalArgumentException {
		List<TemperatureObservation> list = getList(year, month);
		double total = 0;
		for (TemperatureObservation temp : list) {
			total += temp.getMax();
		}
		// getList throws rather than return an empty list, so size is at least 1 here; e.g. maxima
		// 20, 22 and 24 give 22.0.
		return total / list.size();
	}
	
	public double getAverageMin(int year, int month) 
			throws IllegalArgumentException {
		List<TemperatureObservation> list = getList(year, month);
		double total = 0;
		for (TemperatureObservation temp : list) {
			total += temp.getMin();
		}
		return total / list.size();
	}

	public String getLocality() {
		return locality;
	}

	public List<TemperatureObservation> getList(int year, int month) 
			throws IllegalArgumentException {
		ArrayList<TemperatureObservation> result = new ArrayList<TemperatureObservation>();
		for (TemperatureObservation obs : data) {
			if (obs.getYear() == year && obs.getMonth() == month) {
				result.add(obs);
			}
		}
		if (result.size() == 0) {
			throw new IllegalArgumentException("No such month.");
		}
		return result;
	}

	public void read(String fileName) 
			throws IOException {
		// The suffix is added here, so callers pass the path without ".tem"; calling read again
		// appends more observations and keeps the first locality.
		try (BufferedReader in = new BufferedReader(new FileReader(fileName+".tem"))) {
			String line;
			while ((line = in.readLine()) != null) {
				try {
					TemperatureObservation temp = TemperatureObservation.parseTemperatureObservation(line);
					if (locality == null) {
						locality = temp.getName();
					}
					data.add(temp);
				} catch (IllegalArgumentException e) {
					// Lines that cannot be parsed are skipped.
				}
			}
		}
	}
}
