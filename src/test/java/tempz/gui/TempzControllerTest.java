/*
 * Tests the controller through the same window the program's main method builds, sending Read and
 * Calculate commands straight to its actionPerformed on the Swing event thread. Each Read opens a
 * modal file chooser, so a timer picks the file and records any error dialog's message. The tests
 * check the locality combo box, when the input fields and the Calculate button are enabled, and
 * the lines shown in the results list.
 */
package tempz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window as the start builds it, through the controller's own commands; the modal file
 * chooser and error dialogs are answered from a Swing timer.
 */
public class TempzControllerTest {
	/**
	 * Holds the .tem files each test writes; JUnit deletes it after every test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TempzController controller;
	private TempzWindow window;

	@Before
	public void setUp() throws Exception {
		// invokeAndWait builds and shows the window on the event thread and blocks the test thread
		// until that is done, so every test starts from a visible window.
		SwingUtilities.invokeAndWait(() -> {
			controller = new TempzController();
			window = new TempzWindow(controller);
			window.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		// Disposing the window on the event thread keeps windows and dialogs from one test out of
		// the next test's Window.getWindows scan.
		SwingUtilities.invokeAndWait(() -> window.dispose());
	}

	@Test
	public void readAddsLocalitiesSortedOnceAndEnablesEntry() throws Exception {
		File boston = write("boston.tem", line("BOSTON", "2010-07-01", 80, 60));
		File albany = write("albany.tem", line("ALBANY", "2010-07-01", 70, 50));
		assertFalse(window.yearField.isEnabled());
		// A null result means no error dialog appeared, and the first good file enables the three
		// input fields.
		assertNull(read(boston));
		assertTrue(window.yearField.isEnabled());
		assertTrue(window.monthField.isEnabled());
		assertTrue(window.localityField.isEnabled());
		read(albany);
		read(boston);
		// The empty first entry stays at index 0, ALBANY is sorted ahead of the earlier BOSTON,
		// and reading BOSTON a second time adds no duplicate.
		assertEquals(Arrays.asList("", "ALBANY", "BOSTON"), localities());
	}

	@Test
	public void calculateShowsAveragesOnlyWhenAllFieldsHoldText() throws Exception {
		// The July 2010 maximums average (80 + 91) / 2 = 85.5 and the minimums (60 + 65) / 2 =
		// 62.5; the August line must not count.
		read(write("boston.tem", line("BOSTON", "2010-07-01", 80, 60), line("BOSTON", "2010-07-02", 91, 65),
				line("BOSTON", "2010-08-01", 10, 0)));
		JButton calculate = find(window, JButton.class, b -> TempzWindow.CALCULATE.equals(b.getActionCommand()));
		SwingUtilities.invokeAndWait(() -> {
			window.yearField.setText("2010");
			window.monthField.setText("7");
		});
		assertFalse(calculate.isEnabled());
		SwingUtilities.invokeAndWait(() -> window.localityField.setSelectedItem("BOSTON"));
		assertTrue(calculate.isEnabled());
		command(TempzWindow.CALCULATE);
		assertEquals(Arrays.asList(String.format("Average Maximum Temperature: %5.2f", 85.5),
				String.format("Average Minimum Temperature: %5.2f", 62.5)), results());
		SwingUtilities.invokeAndWait(() -> window.monthField.setText(""));
		assertFalse(calculate.isEnabled());
		SwingUtilities.invokeAndWait(() -> window.monthField.setText("9"));
		command(TempzWindow.CALCULATE);
		// No lines fall in September, so the list holds one apology line instead of two averages.
		assertEquals(Arrays.asList("Sorry, there is no information available for that date."), results());
		SwingUtilities.invokeAndWait(() -> window.yearField.setText(""));
		assertFalse(calculate.isEnabled());
	}

	@Test
	public void readReportsWrongTypeAndUnopenableFile() throws Exception {
		// A .txt name is refused by its type, while a missing file and an empty .tem file both
		// give the opening error.
		assertEquals(TempzController.INVALID_FILE_TYPE, read(write("boston.txt", line("BOSTON", "2010-07-01", 80, 60))));
		assertEquals(TempzController.ERROR_OPENING_FILE, read(new File(folder.getRoot(), "missing.tem")));
		assertEquals(TempzController.ERROR_OPENING_FILE, read(write("empty.tem")));
		// After three failed reads the combo box still holds only its empty entry and the fields
		// stay disabled.
		assertEquals(Arrays.asList(""), localities());
		assertFalse(window.yearField.isEnabled());
	}

	private static String line(String name, String date, double max, double min) {
		// Builds one tab-separated observation; only the name, date and temperatures change, and
		// the doubles print as 80.0 and so on.
		return "USC1\t" + name + "\t42.36\t-71.01\t5.5\t" + date + "\t" + max + "\t" + min;
	}

	private File write(String name, String... lines) throws Exception {
		File file = new File(folder.getRoot(), name);
		// Each string becomes one line; with no strings the file is empty.
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	private void command(String command) throws Exception {
		// Because the chooser is modal, this call returns only after the timer has closed every
		// dialog the command opens.
		SwingUtilities.invokeAndWait(() -> controller.actionPerformed(
				new ActionEvent(window, ActionEvent.ACTION_PERFORMED, command)));
	}

	/**
	 * Runs Utilities > Read, approving the chooser on the file; returns the error dialog's
	 * message, or null when none was shown.
	 */
	private String read(File file) throws Exception {
		// A one-element array lets the timer's lambda pass the message back to this method.
		String[] message = new String[1];
		// The timer fires on the event thread every 50 ms, and it keeps firing while a modal
		// dialog runs its own event loop.
		Timer timer = new Timer(50, e -> {
			for (Window w : Window.getWindows()) {
				// A showing chooser is approved with the file; a showing option pane has its
				// message saved and is closed.
				if (w instanceof JDialog && w.isShowing()) {
					JFileChooser chooser = find((JDialog) w, JFileChooser.class, c -> true);
					JOptionPane pane = find((JDialog) w, JOptionPane.class, p -> true);
					if (chooser != null) {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					}
					else if (pane != null) {
						message[0] = (String) pane.getMessage();
						w.dispose();
					}
				}
			}
		});
		timer.start();
		try {
			command(TempzWindow.READ);
		}
		finally {
			// Stopping in finally keeps the timer from touching dialogs of later commands even
			// when the command throws.
			timer.stop();
		}
		return message[0];
	}

	private List<String> localities() {
		List<String> result = new ArrayList<String>();
		// Index 0 is the empty entry, so it is part of the returned list.
		for (int i = 0; i < window.localityField.getItemCount(); i++) {
			result.add(window.localityField.getItemAt(i));
		}
		return result;
	}

	private List<Object> results() {
		// The first JList found depth-first is taken as the results list.
		JList<?> list = find(window, JList.class, l -> true);
		List<Object> result = new ArrayList<Object>();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			result.add(list.getModel().getElementAt(i));
		}
		return result;
	}

	/**
	 * Searches depth-first in component order, testing each component before its children; returns
	 * null when nothing matches.
	 */
	private static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && test.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
