/*
 * Maps locality names to temperature tables and saves or loads the whole map, with its name,
 * through Java object serialization. The file is named by the given base plus ".tdb".
 */
package weather;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class TemperatureDatabase extends HashMap<String, TemperatureTable> implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String name;

	public TemperatureDatabase(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public static TemperatureDatabase open(String filename) throws IOException {
		TemperatureDatabase database;
		try (FileInputStream file = new FileInputStream(filename+".tdb");
				ObjectInputStream in = new ObjectInputStream(file)) {
			database = (TemperatureDatabase) in.readObject();
		} 
		catch (ClassNotFoundException cnfe) {
			database = new TemperatureDatabase("Unknown");
		}
		return database;
	}
	
	public void write(String filename) throws IOException {
		try (FileOutputStream file = new FileOutputStream(filename+".tdb");
				ObjectOutputStream out = new ObjectOutputStream(file)) {
			out.writeObject(this);
			out.flush();
		}
	}
}
