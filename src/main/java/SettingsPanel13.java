/*
 * A Swing panel that edits one value per template in model.owner.tertiaryTemplates: each template
 * gets its own row editor under two header buttons. populate copies values from a hashtable into
 * the templates and loads them into the rows. collect saves the rows back into the templates and
 * into a hashtable, then recomputes an odd count that is shown in the row marked by focusedRow.
 * Key and focus listeners check text typed into the rows and colour each field by its state. A
 * committed edit or a combo/checkbox action calls model.owner.refresh(false). populate must run
 * before collect, because the count is stored into the table populate keeps.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel13 extends JPanel implements FocusListener, KeyListener
{
    OptionsPanel4 model;
    /**
     * The table last passed to populate; updateCount reads its inputs from it and writes the count
     * back into it.
     */
    Hashtable values;

    JButton firstButton = new JButton();
    JButton secondButton = new JButton();

    /**
     * Holds one editor per template, at the same index as model.owner.tertiaryTemplates, so
     * rows[i] always pairs with template i.
     */
    ValueEditorPanel2[] rows;

    /**
     * True while populate runs, and from construction until the first populate finishes; onAction
     * ignores events while it is set.
     */
    boolean loaded = true;
    /**
     * Set by key events and cleared by resetEdited.
     */
    boolean edited = false;
    /**
     * Index of the row whose key matches strings[4]; updateCount writes the count into its text
     * field.
     */
    int focusedRow = 0;

    private static final String strings[];
    static
    {
        // Each chunk of data is turned into one interned entry by XORing every char with seed ^
        // key, where key cycles through seven constants by the char's position in the chunk.
        String decoded[] = new String[31];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 8;
        int position = -1;
        int seed = 35;
        boolean secondPass = false;
        while(dataLength > 0)
        {
            // The increment steps past the length char that comes before each chunk after the
            // first.
            position++;
            char chars[] = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do
            {
                int key;
                switch(index % 7)
                {
                case 0:
                    key = 11;
                    break;

                case 1:
                    key = 88;
                    break;

                case 2:
                    key = 28;
                    break;

                case 3:
                    key = 68;
                    break;

                case 4:
                    key = 113;
                    break;

                case 5:
                    key = 12;
                    break;

                default:
                    key = 84;
                    break;
                }
                chars[index] = (char)(chars[index] ^ (seed ^ key));
                index++;
            } while(index < chars.length);
            // count is the next free slot; 31 are allocated.
            decoded[count++] = (new String(chars)).intern();

            // each following chunk is prefixed by its length
            if((position += chunkLength) < dataLength)
            {
                chunkLength = data.charAt(position);
                continue;
            }
            if(secondPass)
                break;

            // the second block uses another seed and first chunk length
            data = "";
            dataLength = data.length();
            chunkLength = 7;
            position = -1;
            seed = 32;
            secondPass = true;
        }
        strings = decoded;
    }


    /**
     * Any exception from buildLayout is swallowed, so the panel can end up only partly built.
     */
    public SettingsPanel13(OptionsPanel4 model)
    {
        this.model = model;

        // With no layout manager, every child must be placed with setBounds, as buildLayout does.
        setLayout(null);

        try
        {
            buildLayout();
        }
        catch(Exception e){}
    }

    private void buildLayout()
    {
        firstButton.setBounds(model.rowHeight,8,model.tabSizes[0]-1,18);
        firstButton.setText(strings[18]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.buttonBackground);
        firstButton.setForeground(Theme.buttonForeground);
        add(firstButton,null);

        // Placed directly to the right of firstButton, so its x is firstButton's x plus
        // firstButton's width.
        secondButton.setBounds(firstButton.getX()+firstButton.getWidth(),8,model.tabSizes[1]-1,18);
        secondButton.setText(strings[20]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.buttonBackground);
        secondButton.setForeground(Theme.buttonForeground);
        add(secondButton,null);

        rows = new ValueEditorPanel2[model.owner.tertiaryTemplates.size()];

        for(int row = 0; row < model.owner.tertiaryTemplates.size(); row++)
        {
            // Each row starts at y = 26 + 17*row with height 18, so neighbouring rows overlap by
            // one pixel; row 2, for example, sits at y = 60.
            rows[row] = new ValueEditorPanel2(new JFrame(),model.tabSizes);
            rows[row].setVisible(true);
            rows[row].setBounds(model.rowHeight,26+17*row,model.totalWidth,18);
            // The text field reports to this panel's focus and key handlers, while combo and
            // checkbox events reach onAction through the relay objects.
            rows[row].textField.addFocusListener(this);
            rows[row].textField.addKeyListener(this);
            rows[row].comboBox.addActionListener(new ActionRelayForm(this));
            rows[row].checkBox.addActionListener(new ActionRelayFormAlt(this));
            add(rows[row],null);
        }
    }

    public void populate(Hashtable h)
    {
        // Keeps onAction from calling refresh while row.load below fires component events.
        loaded = true;

        values = h;

        for(int row = 0; row < model.owner.tertiaryTemplates.size(); row++)
        {
            Hashtable definition = (Hashtable)model.owner.tertiaryTemplates.get(row);

            String type = SettingsUtil.getString(definition,strings[29],"");
            String control = SettingsUtil.getString(definition,strings[8],"");
            String key = SettingsUtil.getString(definition,strings[9],"");
            boolean missing = false;
            if(type.equals(strings[26]))
            {
                // Looks up key in h first and falls back to the value already stored in the
                // template; a value found in either place is written back into the template, and
                // if neither has one the row is marked missing.
                Double doubleValue = SettingsUtil.getDouble(h,key,SettingsUtil.getDouble(definition,strings[10],(Double)null));
                if(doubleValue == null)
                    missing = true;
                else
                    definition.put(strings[10],doubleValue);
            } else
            if(type.equals(strings[3]))
            {
                Integer integerValue = SettingsUtil.getInteger(h,key,SettingsUtil.getInteger(definition,strings[10],(Integer)null));
                if(integerValue == null)
                    missing = true;
                else
                    definition.put(strings[10],integerValue);
            } else
            if(type.equals(strings[28]))
            {
                String stringValue = SettingsUtil.getString(h,key,SettingsUtil.getString(definition,strings[10],(String)null));
                if(stringValue == null)
                    missing = true;
                else
                    definition.put(strings[10],stringValue);
            } else
            if(type.equals(strings[14]))
            {
                Boolean booleanValue = SettingsUtil.getBoolean(h,key,SettingsUtil.getBoolean(definition,strings[10],(Boolean)null));
                if(booleanValue == null)
                    missing = true;
                else
                    definition.put(strings[10],booleanValue);
            }
            // The row's own loading flag is set only around load.
            rows[row].loading = true;
            // rows without a value or key are loaded empty
            if(missing || key.equals(strings[27]) || key.equals(""))
                rows[row].load(new Hashtable());
            else
                rows[row].load(definition);

            // The control type decides which component carries the key as its name; keyPressed
            // later picks its validation rule from that name.
            if(control.equals(strings[5]))
                rows[row].textField.setName(key);
            else if(control.equals(strings[30]))
                rows[row].comboBox.setName(key);
            else if(control.equals(strings[0]))
                rows[row].checkBox.setName(key);
            // The matching row's text field is disabled because updateCount fills it in; if
            // several rows match, the last one wins.
            if(key.equalsIgnoreCase(strings[4]))
            {
                rows[row].textField.setEnabled(false);
                focusedRow = row;
            }
            rows[row].loading = false;
        }

        loaded = false;
    }

    public void collect(Hashtable h)
    {
        // A table created here is local to this method, so its values stay only in the templates.
        if(h == null)
            h = new Hashtable();

        for(int row = 0; row < rows.length; row++)
        {
            // The row writes its current state into its template first, so the lookups below read
            // the edited values.
            rows[row].save((Hashtable)model.owner.tertiaryTemplates.get(row));

            Hashtable definition = (Hashtable)model.owner.tertiaryTemplates.get(row);
            String type = SettingsUtil.getString(definition,strings[11],"");
            String key = SettingsUtil.getString(definition,strings[17],"");
            if(type.equals(strings[23]))
            {
                Double doubleValue = SettingsUtil.getDouble(definition,strings[15],(Double)null);
                // A null value is skipped, so the key is left as it is in h.
                if(doubleValue != null)
                    h.put(key,doubleValue);
            } else
            if(type.equals(strings[13]))
            {
                Integer integerValue = SettingsUtil.getInteger(definition,strings[10],(Integer)null);
                if(integerValue != null)
                    h.put(key,integerValue);
            } else
            if(type.equals(strings[12]))
            {
                String stringValue = SettingsUtil.getString(definition,strings[10],(String)null);
                if(stringValue != null)
                    h.put(key,stringValue);
            } else
            if(type.equals(strings[25]))
            {
                Boolean booleanValue = SettingsUtil.getBoolean(definition,strings[10],(Boolean)null);
                if(booleanValue != null)
                    h.put(key,booleanValue);
            }
        }

        updateCount();
    }

    /**
     * Commits an edit by asking the owner to refresh without the flag, then clears edited.
     */
    private void resetEdited()
    {
        model.owner.refresh(false);
        edited = false;
    }

    private void updateCount()
    {
        Integer count;
        try
        {
            // If any of these four is null, unboxing in the formula throws, and the catch falls
            // back to defaults.taps.
            Double divisor = SettingsUtil.getDouble(values,strings[7],(Double)null);
            Double span = SettingsUtil.getDouble(values,strings[19],(Double)null);
            Double factor = SettingsUtil.getDouble(values,strings[2],(Double)null);
            Double spacing = SettingsUtil.getDouble(values,strings[22],(Double)null);
            double inverse = 1.0D/divisor;
            // the result is always odd
            count = 2*((int)(span*inverse*2D*factor/spacing)/2)+1;
        }
        catch(Exception e)
        {
            count = model.owner.defaults.taps;
        }
        values.put(strings[24],count);

        // Requires a populated rows array; focusedRow is 0 unless populate found a matching row.
        rows[focusedRow].textField.setText(String.valueOf(count));
    }

    public void focusGained(FocusEvent event)
    {
        try
        {
            JTextField field;
            try
            {
                // A source that is not a JTextField fails the cast and the handler returns.
                field = (JTextField)event.getSource();
            }
            catch (Exception e)
            {
                return;
            }

            if(field.isEnabled())
                field.selectAll();
        }
        catch(Exception e) { }
    }

    public void focusLost(FocusEvent event)
    {
    }

    public void keyPressed(KeyEvent event)
    {
        // Any key press marks the panel edited, even one that is not Enter.
        edited = true;

        // only Enter commits a value
        if(event.getKeyCode() != 10)
            return;

        JTextField field;
        try
        {
            field = (JTextField)event.getSource();
        }
        catch(Exception e)
        {
            field = null;
        }

        if(field == null)
            return;

        String name = field.getName();
        String text = field.getText();
        boolean valid = true;

        // The field's name, set in populate, picks the rule: clamp to a range, or reset to an
        // owner default when the text does not parse.
        if(name.equalsIgnoreCase(strings[21]))
        {
            try
            {
                Integer value = Integer.valueOf(text);
                // For example 0 becomes 1, 500 becomes 301, and "x" falls to defaults.length.
                if(value.intValue() < 1)
                    field.setText(String.valueOf(1));
                else if(value.intValue() > 301)
                    field.setText(String.valueOf(301));
            }
            catch(Exception e)
            {
                field.setText(String.valueOf(model.owner.defaults.length));
            }
        }
        else if(name.equalsIgnoreCase(strings[16]))
        {
            try
            {
                if(SettingsUtil.parseDouble(text) < 1.0D)
                {
                    field.setText(String.valueOf(1.0D));
                }
            }
            catch(Exception e)
            {
                field.setText(SettingsUtil.formatDecimal(model.owner.defaults.scale,2));
            }
        }
        else if(name.equalsIgnoreCase(strings[1]))
        {
            try
            {
                if(SettingsUtil.parseDouble(text) < 1.0D)
                {
                    field.setText(String.valueOf(1.0D));
                }
            }
            catch(Exception e)
            {
                field.setText(SettingsUtil.formatDecimal(model.owner.defaults.ratio,2));
            }
        }
        else if(name.equalsIgnoreCase(strings[6]))
        {
            try
            {
                Integer angle = Integer.valueOf(text);
                // An angle outside 0 to 359 is reset to 0; 360 becomes 0 as well.
                if(angle.intValue() < 0 || angle.intValue() >= 360)
                    field.setText(String.valueOf(0));
            }
            catch(Exception e)
            {
                field.setText(String.valueOf(model.owner.defaults.angle));
            }
        }
        else if(!SettingsUtil.isNumber(text))
        {
            valid = false;
        }

        // Clamped or reset fields still count as valid, so they turn white and trigger a refresh.
        if(valid)
        {
            field.setBackground(Color.WHITE);
            field.setToolTipText("");
            resetEdited();
        } else
        {
            field.setBackground(Color.RED);
        }
    }

    public void keyReleased(KeyEvent event)
    {
        // Reselects the text after Enter, so the next typing replaces the committed value.
        if(event.getKeyCode() != 10)
        {
            return;
        } else
        {
            ((JTextField)event.getSource()).selectAll();
            return;
        }
    }

    public void keyTyped(KeyEvent event)
    {
        // Any typed character other than newline turns the field yellow to mark an uncommitted
        // edit, until keyPressed turns it white or red.
        if(String.valueOf(event.getKeyChar()).equals("\n"))
        {
            return;
        } else
        {
            edited = true;
            ((JTextField)event.getSource()).setBackground(Color.YELLOW);
            return;
        }
    }

    /**
     * Reached through ActionRelayForm and ActionRelayFormAlt from the combo boxes and checkboxes;
     * refreshes only when populate is not running.
     */
    void onAction(ActionEvent event)
    {
        if(loaded)
        {
            return;
        } else
        {
            resetEdited();
            return;
        }
    }

}
