/*
 * Checks that Row places added components left to right in its GridBagLayout, each starting at the
 * first column the earlier ones left free.
 */
package gui;

import static org.junit.Assert.assertEquals;

import java.awt.GridBagLayout;

import javax.swing.JLabel;

import org.junit.Test;

public class RowTest {
	@Test
	public void addsTakeTheNextFreeColumns() {
		Row row = new Row();
		JLabel[] labels = { new JLabel("a"), new JLabel("b"), new JLabel("c") };
		for (int i = 0; i < labels.length; i++) {
			row.add(labels[i], i + 1, 0.0);
		}
		GridBagLayout layout = (GridBagLayout) row.getLayout();
		assertEquals(0, layout.getConstraints(labels[0]).gridx);
		assertEquals(1, layout.getConstraints(labels[1]).gridx);
		// With the second argument read as a column span, the spans are 1, 2 and 3, so the third
		// label starts at 1 + 2 = 3.
		assertEquals(3, layout.getConstraints(labels[2]).gridx);
	}
}
