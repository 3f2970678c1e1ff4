package tempz;

import javax.swing.SwingUtilities;

import tempz.gui.TempzController;
import tempz.gui.TempzWindow;

/**
 * Starts Tempz: builds the window around a new controller on the Swing event thread and shows it.
 */
public class Tempz {
	public static void main(String[] args) {
		// Swing components are built and shown on the event dispatch thread.
		SwingUtilities.invokeLater(() -> new TempzWindow(new TempzController()).setVisible(true));
	}
}
