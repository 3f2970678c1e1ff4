/*
 * Builds the main frame: a toolbar with the calculate button, a row of year, month and locality
 * inputs, and a scrolling list of result lines. Each control forwards its events to the controller
 * passed in, and the constructor registers itself with that controller before creating any
 * control. The controller reads the input fields directly and calls back here to add localities,
 * show results and enable controls. The inputs start disabled until data is loaded, and
 * calculation starts disabled until they are filled.
 */
package tempz.gui;

import gui.Row;

import java.awt.BorderLayout;
import java.awt.Image;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class TempzWindow extends JFrame {
	static final String CALCULATE = "Calculate";
	static final String FILE = "File";
	static final String EXIT = "Exit";
	static final String LOCALITY = "Locality";
	static final String MONTH = "Month";
	static final String READ = "Read";
	static final String YEAR = "Year";
	static final String UTILITIES = "Utilities";

	private static final long serialVersionUID = 1L;

	private JButton calculateButton;	
	/**
	 * Package-visible so the controller can test the input fields directly.
	 */
	JComboBox<String> localityField;
	private JList<String> resultsArea;
	JTextField monthField;
	JTextField yearField;

	private String fileName;
	
	private TempzController controller;

	public TempzWindow(TempzController controller) {
		this.controller = controller;
		// Done first so the controller can reach this window as soon as listeners are attached
		// below.
		controller.setWindow(this);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setIconImage(loadImage("Tempz_icon.png"));
		
		yearField = createJTextField();
		yearField.setEnabled(false);
		yearField.getDocument().addDocumentListener(controller);
		
		monthField = createJTextField();
		monthField.setEnabled(false);
		monthField.getDocument().addDocumentListener(controller);
		
		// The list starts holding only the blank entry that populate always puts first.
		localityField = createJComboBox(null);
		localityField.setEditable(false);
		localityField.setEnabled(false);
		localityField.addItemListener(controller);
		
		resultsArea = new JList<String>(new DefaultListModel<String>());
		
		calculateButton = createJButton("Calculate.png", CALCULATE);
		
		setFileName(null);
		
		performLayout();
		createMenuBar();
		enableCalculation(false);
		setFileName(null);
		setSize(800,400);
	}

	public void addLocality(String locality) {
		addTo(localityField, locality);
	}

	private void addTo(JComboBox<String> comboBox, String item) {
		// Index 0 is the blank entry, so the n-1 real items are copied into slots 0 to n-2 and the
		// last slot takes the new item; e.g. items "", A, B plus C yield A, B, C before sorting.
		// An item already present returns without change.
		int n = comboBox.getItemCount();
		String [] items = new String[n];
		for (int i=1; i<n; i++) {
			items[i-1] = comboBox.getItemAt(i);
			if (items[i-1].contentEquals(item)) {
				return;
			}
		}
		items[n-1] = item;
		// populate sorts the array and rebuilds the list, restoring the blank entry at the top.
		populate(comboBox,items);
	}

	private JPanel createTitledComponent(String title, JComponent component) {
		JPanel result = new JPanel();
		result.setLayout(new BorderLayout());
		result.add(component, BorderLayout.CENTER);
		result.setBorder(BorderFactory.createTitledBorder(title));
		return result;
	}

	private JButton createJButton(String name, String actionCommand) {
		JButton result = new JButton(loadImageIcon(name));
		result.setActionCommand(actionCommand);
		result.addActionListener(controller);
		return result;
	}

	private JComboBox<String> createJComboBox(String[] items) {
		JComboBox<String> result = new JComboBox<String>();
		result.setEditable(true);
		populate(result,items);
		return result;
	}

	private JTextField createJTextField() {
		return new JTextField("",6);
	}

	private void createMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		JMenu menu;
		JMenuItem item;
		menu = new JMenu(FILE);
		item = new JMenuItem(EXIT);
		item.addActionListener(controller);
		menu.add(item);
		menuBar.add(menu);
		menu = new JMenu(UTILITIES);
		item = new JMenuItem(READ);
		item.addActionListener(controller);
		menu.add(item);
		menuBar.add(menu);
		this.setJMenuBar(menuBar);
	}
	
	public void displayResults(List<String> results) {
		DefaultListModel<String> model =
			(DefaultListModel<String>) resultsArea.getModel();
		// A null list just clears the results, which calculate uses before each lookup.
		model.clear();
		if (results != null) {
			for (String line : results) {
				model.addElement(line);
			}
		}
	}
	
	public void enableCalculation(boolean enable) {
		calculateButton.setEnabled(enable);
	}
	
	public void enableDataEntry(boolean enable) {
		monthField.setEnabled(enable);
		yearField.setEnabled(enable);
		localityField.setEnabled(enable);
	}
	
	public String getFileName() {
		return fileName;
	}
	
	/**
	 * Text that Integer.parseInt rejects, such as "Mar", "" or " 3", yields 0 rather than an
	 * error.
	 */
	public int getInt(JTextField field) {
		String text = field.getText();
		int result;
		if (text != null) {
			try {
				result = Integer.parseInt(text);
			}
			catch (NumberFormatException nfe) {
				result = 0;
			}
		}
		else {
			result = 0;
		}
		return result;
	}
	
	public String getLocality() {
		return (String) localityField.getSelectedItem();
	}
	
	public int getMonth() {
		return getInt(monthField);
	}
	
	public int getYear() {
		return getInt(yearField);
	}

	private ImageIcon loadImageIcon(String name) {
		// Icons are loaded from the /icons/ folder on the classpath.
		URL url = getClass().getResource("/icons/"+name);
		return new ImageIcon(url);
	}

	private Image loadImage(String name) {
		return loadImageIcon(name).getImage();
	}
	private void performLayout() {
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(calculateButton);
		contentPane.add(toolBar, BorderLayout.NORTH);

		// Widths 1, 2 and 3 put year, month and locality at grid columns 0, 1 and 3; only locality
		// has weight, so it alone widens with the window.
		Row entryPanel = new Row();
		entryPanel.add(createTitledComponent(YEAR,yearField),1, 0.0);
		entryPanel.add(createTitledComponent(MONTH,monthField),2, 0.0);
		entryPanel.add(createTitledComponent(LOCALITY,localityField),3,100.0);

		JPanel center = new JPanel();
		center.setLayout(new BorderLayout());
		center.add(entryPanel,BorderLayout.NORTH);

		JScrollPane sp = new JScrollPane(resultsArea);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		center.add(sp,BorderLayout.CENTER);

		contentPane.add(center,BorderLayout.CENTER);
	}

	private void populate(JComboBox<String> comboBox, String[] items) {
		// Rebuilding always starts with a blank entry, and the given items are sorted in place, so
		// the caller's array is reordered.
		comboBox.removeAllItems();
		comboBox.addItem("");
		if (items != null) {
			Arrays.sort(items);
			for (String item : items) {
				comboBox.addItem(item);
			}
		}
	}
	
	public void setFileName(String name) {
		fileName = name;
		String title = "Tempz";
		// A null or empty name leaves the title as plain "Tempz"; e.g. "ohio" gives "Tempz -
		// ohio".
		if (name != null && !name.equals("")) {
			title += " - " + name;
		}
		setTitle(title);
	}
}
