import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.Test;

class CellRendererTest {

	/** Renders one cell of a table holding row, with the renderer set as the program sets it. */
	private static JLabel render(TableCellRenderer renderer, String[] row, int column, boolean selected) {
		JTable table = new JTable(new String[][] { row }, row);
		table.setDefaultRenderer(Object.class, renderer);
		if (selected) {
			table.setRowSelectionInterval(0, 0);
		}
		return (JLabel) table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
	}

	private static void assertColours(Color background, Color foreground, Component cell, String what) {
		assertEquals(background, cell.getBackground(), what + " background");
		assertEquals(foreground, cell.getForeground(), what + " foreground");
	}

	@Test
	void colourColumnShowsItsPaletteEntryAndOtherCellsBlackOnWhite() {
		String[] ten = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "5" };
		TableCellRenderer[] renderers = { new PaletteCellRenderer(), new SwatchCellRenderer() };
		for (TableCellRenderer renderer : renderers) {
			String name = renderer.getClass().getName();
			JLabel plain = render(renderer, ten, 0, false);
			assertColours(Color.WHITE, Color.BLACK, plain, name + " plain cell");
			assertEquals(SwingConstants.CENTER, plain.getHorizontalAlignment());
			assertColours(Color.BLACK, Color.WHITE, render(renderer, ten, 0, true), name + " selected cell");
			assertColours(SwingColors.palette[5], SwingColors.palette[5], render(renderer, ten, 9, true), name + " colour cell");
		}
		String[] five = { "a", "b", "c", "7", "e" };
		assertColours(SwingColors.palette[7], SwingColors.palette[7], render(new HighlightCellRenderer2(), five, 3, false), "highlight colour cell");
		assertColours(Color.WHITE, Color.BLACK, render(new HighlightCellRenderer2(), five, 1, false), "highlight plain cell");
	}

	@Test
	void missingFileIsMarkedYellowAndAnExistingOneIsNot() {
		String present = new File(System.getProperty("java.io.tmpdir")).getPath();
		String missing = new File(present, "no-such-file-" + System.nanoTime()).getPath();
		String[] row = { "a", "b", missing, "d", "e", "f", "g", "3", "i" };
		assertEquals(Color.YELLOW, render(new ValidationCellRenderer(), row, 2, false).getBackground());
		assertColours(SwingColors.palette[3], SwingColors.palette[3], render(new ValidationCellRenderer(), row, 7, false), "colour cell");
		row[2] = present;
		assertEquals(Color.WHITE, render(new ValidationCellRenderer(), row, 2, false).getBackground());
	}

	@Test
	void comboBoxItemsAreRightAligned() {
		JComboBox box = new JComboBox(new String[] { "12", "345" });
		box.setRenderer(new AlignedCellRenderer());
		JLabel item = (JLabel) box.getRenderer().getListCellRendererComponent(new JList(), "345", 1, false, false);
		assertEquals(SwingConstants.RIGHT, item.getHorizontalAlignment());
	}
}
