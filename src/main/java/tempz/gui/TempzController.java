/*
 * Handles the window's button, menu, text and combo events. Reading a .tem file builds a table,
 * stores it in a database keyed by locality and offers that locality in the list. Calculating
 * looks the table up again and shows its monthly averages. Every edit to the year, month or
 * locality fields rechecks whether calculation may be enabled. setWindow must be called before any
 * event arrives, since every handler reaches the window; the window's constructor does this.
 */
package tempz.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import weather.TemperatureDatabase;
import weather.TemperatureTable;

public class TempzController implements ActionListener, DocumentListener, ItemListener {
	static final String DATA_FILES = "Data Files";
	static final String ERROR = "Error";
	static final String ERROR_OPENING_FILE = "Error Opening File";
	static final String INVALID_FILE_TYPE = "Invalid File Type";
	static final String NO_MATCHES = "No Matches";
	
	private FileNameExtensionFilter temperatureFilter = 
			new FileNameExtensionFilter(DATA_FILES, "tem");
	private TempzWindow window;
	private JFileChooser fileChooser;
	private TemperatureDatabase database;

	public TempzController() {
		this.fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(new File("."));
		database = new TemperatureDatabase("United States");
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		if (command.equals(TempzWindow.CALCULATE)) {
			calculate();
		}
		else if (command.equals(TempzWindow.EXIT)) {
			System.exit(0);
		}
		else if (command.equals(TempzWindow.READ)) {
			read();
		}
	}
	
	private void calculate() {
		List<String> results = new ArrayList<String>();
		// Old results are cleared before the lookup, and the new lines are shown together at the
		// end.
		window.displayResults(null);
		TemperatureTable table = database.get(window.getLocality());
		if (table == null) {
			results.add("Invalid locality.");
		}
		else {
			int year = window.getYear();
			int month = window.getMonth();
			try {
				double max = table.getAverageMax(year,month);
				double min = table.getAverageMin(year, month);
				results.add(String.format("Average Maximum Temperature: %5.2f", max));
				results.add(String.format("Average Minimum Temperature: %5.2f", min));
			}
			catch (IllegalArgumentException iae) {
				results.add("Sorry, there is no information available for that date.");
			}
		}
		window.displayResults(results);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		// Ignore
	}

	private void checkCalculatability() {
		// Calculation needs a non-empty locality choice plus text in both month and year; the text
		// need not be numeric.
		boolean disable = 
				window.localityField.getSelectedItem() == null ||
				window.localityField.getSelectedItem().equals("") ||
				window.monthField.getText().equals("") ||
				window.monthField.getText() == null ||
				window.yearField.getText().equals("") ||
				window.yearField.getText() == null;
		window.enableCalculation(!disable);
	}
	
	@Override
	public void insertUpdate(DocumentEvent de) {
		checkCalculatability();
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		checkCalculatability();
	}
	
	private void read() {
		fileChooser.setFileFilter(temperatureFilter);
		int result = fileChooser.showOpenDialog(null);
		if (result == JFileChooser.APPROVE_OPTION) {
			String path = fileChooser.getSelectedFile().getPath();
			// The filter holds one extension, so this is "tem" and the suffix checked is ".tem".
			String extension = temperatureFilter.getExtensions()[0];
			if (path.endsWith("."+extension)) {
				// Drops the four characters of ".tem" because TemperatureTable.read appends that
				// suffix itself; e.g. "data/ohio.tem" becomes "data/ohio".
				String name = path.substring(0,path.length()-4);
				try {
					TemperatureTable table = new TemperatureTable();
					table.read(name);
					// A file without one parsable line has no locality and is refused.
					if (table.getLocality() == null) {
						throw new IOException("No observations in "+path);
					}
					// A later file with the same locality replaces the earlier table under that
					// key.
					database.put(table.getLocality(), table);
					// The input fields stay disabled from construction until the first successful
					// read enables them.
					setTemperatureTableIsAvailable(true);
					window.addLocality(table.getLocality());
				} catch (IOException ioe) {
					ioe.printStackTrace();
					JOptionPane.showMessageDialog(
								null, ERROR_OPENING_FILE, ERROR, JOptionPane.ERROR_MESSAGE);
				}
			} else {
				JOptionPane.showMessageDialog(
						null, INVALID_FILE_TYPE, ERROR, JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		checkCalculatability();
	}

	private void setTemperatureTableIsAvailable(boolean available) {
		window.enableDataEntry(available);
	}
	
	public void setWindow(TempzWindow window) {
		this.window = window;
	}
}
