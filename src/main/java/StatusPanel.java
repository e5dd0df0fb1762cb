/*
 * Builds its view afresh on each refresh, chosen by the owner's mode. Mode 0 numbers every line of
 * owner.pages from 1 and greys those outside the selection. Any other mode shows owner.entries as
 * a grid of 100-pixel cells under one combo box per column, each listing the fields of owner.rows.
 * collectSettings turns those choices into lists of numbers keyed by field.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The preview of the LineFileDialog: the chosen lines of the file, then their columns, each headed by the field it is read into. */
public class StatusPanel extends JPanel
{
    LineFileDialog owner;
    JPanel contentPanel = new JPanel();
    JScrollPane scrollPane = new JScrollPane();
    JComboBox[] comboBoxes;

    public StatusPanel(LineFileDialog owner)
    {
        this.owner = owner;
        setLayout(new java.awt.BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        scrollPane.getViewport().setBackground(Color.white);
        add(scrollPane, java.awt.BorderLayout.CENTER);
    }

    public void refresh()
    {
        contentPanel = new JPanel();
        contentPanel.setLayout(null);
        contentPanel.setBackground(Color.white);
        int height = (owner.mode == 0) ? buildLines() : buildColumns();
        // Checking height first keeps comboBoxes, which may be null, from being read after an
        // empty column build; at 100 pixels per column, 4 columns need 400.
        int width = (owner.mode == 0 || height == 0) ? 0 : comboBoxes.length * 100;
        // Uses the viewport width less 20, at least 100, unless the columns are wider; a 300-pixel
        // pane with 4 columns gives max(280, 400) = 400.
        contentPanel.setPreferredSize(new Dimension(Math.max(Math.max(scrollPane.getWidth() - 20, 100), width), height));
        scrollPane.getViewport().removeAll();
        scrollPane.getViewport().add(contentPanel, null);
        revalidate();
    }

    public void redraw()
    {
        refresh();
        repaint();
    }

    /** The values of each column whose field is chosen, under the field's key. */
    public Hashtable collectSettings()
    {
        Hashtable settings = new Hashtable();
        if (comboBoxes == null || owner.entries == null)
            return settings;
        for (int column = 0; column < comboBoxes.length; column++)
        {
            int field = comboBoxes[column].getSelectedIndex();
            String key = (field > 0) ? LineFileDialog.fieldKey((Hashtable) owner.rows.get(field)) : null;
            if (key == null)
                continue;
            Vector values = new Vector();
            for (int i = 0; i < owner.entries.size(); i++)
            {
                String[] row = (String[]) owner.entries.get(i);
                // A cell that fails to parse, or a row too short for this column, is skipped
                // silently, so a column's list can be shorter than entries.
                try
                {
                    values.add(Double.valueOf(SettingsUtil.parseDouble(row[column])));
                }
                catch (Exception e)
                {
                }
            }
            settings.put(key, values);
        }
        return settings;
    }

    private int buildLines()
    {
        // Line mode drops the combo boxes, so switching back to columns starts every column at
        // index 0.
        comboBoxes = null;
        if (owner.pages == null)
            return 0;
        int top = 0;
        for (int i = 0; i < owner.pages.size(); i++)
        {
            JLabel number = new JLabel(String.valueOf(i + 1));
            JLabel line = new JLabel((String) owner.pages.get(i));
            boolean chosen = i + 1 >= owner.selectedStart.intValue() && i + 1 <= owner.selectedEnd.intValue();
            number.setOpaque(true);
            line.setOpaque(true);
            number.setBackground(chosen ? Color.WHITE : Color.LIGHT_GRAY);
            line.setBackground(chosen ? Color.WHITE : Color.LIGHT_GRAY);
            number.setBorder(BorderFactory.createLineBorder(Color.GRAY));
            number.setBounds(0, top, 30, 18);
            line.setBounds(32, top, 2000, 18);
            contentPanel.add(number, null);
            contentPanel.add(line, null);
            // Rows step 17 pixels under 18-pixel labels, so neighbouring borders overlap by one
            // pixel; ten lines give a height of 170.
            top += 17;
        }
        return top;
    }

    private int buildColumns()
    {
        if (owner.entries == null || owner.entries.size() == 0)
            return 0;
        // The first entry sets the column count; longer rows are cut to it and shorter ones leave
        // blank cells.
        int columns = ((String[]) owner.entries.get(0)).length;
        int width = 100;
        int[] selected = new int[columns];
        // Keeps each column's previous choice by index before the boxes are replaced; columns that
        // are new start at 0.
        for (int j = 0; comboBoxes != null && j < columns && j < comboBoxes.length; j++)
            selected[j] = comboBoxes[j].getSelectedIndex();
        comboBoxes = new JComboBox[columns];
        for (int j = 0; j < columns; j++)
        {
            comboBoxes[j] = new JComboBox();
            for (int k = 0; k < owner.rows.size(); k++)
                comboBoxes[j].addItem(String.valueOf(LineFileDialog.fieldName((Hashtable) owner.rows.get(k))));
            comboBoxes[j].setSelectedIndex(selected[j]);
            comboBoxes[j].setBounds(j * width, 0, width, 18);
            contentPanel.add(comboBoxes[j], null);
        }
        for (int i = 0; i < owner.entries.size(); i++)
        {
            String[] row = (String[]) owner.entries.get(i);
            for (int j = 0; j < columns && j < row.length; j++)
            {
                JLabel cell = new JLabel(row[j]);
                cell.setOpaque(true);
                cell.setBackground(Color.WHITE);
                cell.setBorder(BorderFactory.createLineBorder(Color.GRAY));
                // Cells start 20 pixels down, below the combo row, and step 17; entry 2 in column
                // 1 lands at x 100, y 54.
                cell.setBounds(j * width, 20 + i * 17, width, 18);
                contentPanel.add(cell, null);
            }
        }
        return 20 + owner.entries.size() * 17;
    }
}
