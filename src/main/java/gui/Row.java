/*
 * Lays out components left to right in one grid-bag row; each add call places its component after
 * the columns taken by earlier calls.
 */
package gui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class Row extends JPanel {
	private static final long serialVersionUID = 1L;
	private GridBagLayout layout;
	private int column;
	
	public Row() {
		this.column = 0;
		this.layout = new GridBagLayout();
		setLayout(layout);
	}
	
	public void add(Component component, int width, double expandability) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = column; 
		gbc.gridy = 0;
		gbc.gridwidth = width;
		gbc.gridheight = 1;
		if (expandability > 0) {
			gbc.fill = GridBagConstraints.HORIZONTAL;
		}
		else {
			gbc.fill = GridBagConstraints.NONE;
		}
		// Only positive weights share out spare width; e.g. weights 0, 0 and 100 give all of it to
		// the third component.
		gbc.weightx = expandability;
		layout.setConstraints(component, gbc);
		add(component);
		column += width;
	}
}
