import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class ProfilePanel extends JPanel {
   boolean loading = true;
    TableBrowserPanel parent;
    Hashtable options;
    public String profileName = null;
    String unit;
    String scale = strings[12];
    String reference;
    String current;
    boolean enabled = false;
    Vector firstColumn;
    Vector secondColumn;
    public Vector history;
    public Vector keys;
    public Hashtable index;
    public Vector extras;
    int rowCount = 100;

    String[] buttonLabels = {
        strings[61], strings[62],
        strings[44],strings[35],strings[23],
        strings[20],strings[37],strings[22],strings[76]}; //labels

    int[] buttonWidths = {50, 60, 80, 80, 100, 100, 90, 90, 90};

    int spacing = 20;
    String title=null;

    public RecordPanel table;
    JTextField valueField=new JTextField();
    JComboBox decimalsBox=new JComboBox();
    JButton[] buttons = new JButton[buttonWidths.length];

    public ProfilePanel(TableBrowserPanel parent) {
        super();
        this.parent = parent;

        this.options=parent.dialog.config;
        this.profileName = parent.dialog.key;
        this.unit = AppConfig.listener.getUnit(parent.dialog.key);

        try  {
            build();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void build() {
        this.setLayout(new BorderLayout());
        Border etchedBorder=BorderFactory.createEtchedBorder();
        this.setBorder(BorderFactory.createTitledBorder(
            etchedBorder,strings[28],TitledBorder.CENTER,
            TitledBorder.DEFAULT_POSITION,Theme.titleFont));

        this.scale=SettingsUtil.getString(AppConfig.listener.units
            ,strings[26],strings[57]);

        //toolbar row

        JPanel toolbar = new JPanel();
        toolbar.setLayout(null);
        toolbar.setOpaque(false);
        toolbar.setPreferredSize(new Dimension(1000,44));

        int x=0, y=6;
        int buttonLeft=0;

        for(int i=0;i<6;i++) {
            buttonLeft=buttonLeft+buttonWidths[i];
        }

        JLabel valueLabel=new JLabel(strings[50]);
        valueLabel.setHorizontalAlignment(SwingConstants.LEFT);
        valueLabel.setFont(Theme.labelFont);
        valueLabel.setBounds(buttonLeft,y,60,20);

        valueField=new JTextField();
        valueField.setBounds(buttonLeft+valueLabel.getWidth()+2,y,60,20);

        //label
        JLabel decimalsLabel = new JLabel(strings[0]);
        decimalsLabel.setHorizontalAlignment(SwingConstants.LEFT);
        decimalsLabel.setFont(Theme.labelFont);
        decimalsLabel.setBounds(valueField.getX()+valueField.getWidth()+8,y,60,20);

        decimalsBox=new JComboBox();
        for(int k=0;k<=6;k++) {
            decimalsBox.addItem(k);
        }

        decimalsBox.setBounds(decimalsLabel.getX()+decimalsLabel.getWidth()+8,y,60,20);
        decimalsBox.addActionListener(new ProfilePanelActionForwarder(this));
        toolbar.add(valueLabel,null);
        toolbar.add(valueField,null);
        toolbar.add(decimalsLabel,null);
        toolbar.add(decimalsBox,null);

        //buttons
        x=0;y=28;
        for( int j=0;j<this.buttonWidths.length;j++) {
            this.buttons[j] = new JButton(buttonLabels[j]);
            this.buttons[j].setBounds(new Rectangle(x,y,this.buttonWidths[j] ,20));
            this.buttons[j].setFocusable(false);
            this.buttons[j].setDefaultCapable(false);
            this.buttons[j].setContentAreaFilled(false);
            this.buttons[j].setOpaque(true);
            this.buttons[j].setBorder(BorderFactory.createRaisedBevelBorder());
            this.buttons[j].setBackground(Theme.buttonBackground);
            this.buttons[j].setForeground(Theme.buttonForeground);
            this.buttons[j].setFont(Theme.labelFont);
            this.buttons[j].setName(buttonLabels[j]);

            toolbar.add(buttons[j],null);
            x=x+this.buttonWidths[j];
        }


        //maintable
        x=x+1;
        this.add(toolbar, strings[1]);
        table = new RecordPanel(this,x);
        table.setPreferredSize(new Dimension(300+x,rowCount*18));
        table.setFitMode(FitMode.FIT);
        table.setColumnWidth(1,SizeUnit.PIXELS,100);
        table.setRowHeight(1,SizeUnit.PIXELS,20);


        JScrollPane sp = new JScrollPane(table);
        sp.setPreferredSize(new Dimension(60+x,18*6));
        sp.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));

        this.add(sp, strings[42]);
    }

    public void loadData(Vector history,Hashtable index,Vector extras) {
        loading = true;

        this.history = history;
        this.keys=SettingsUtil.keys(index);
        this.index = index;
        this.extras = extras;

        this.firstColumn = new Vector();
        int mode = ValueRowPanel.getDisplayMode();
        this.firstColumn.add(strings[47]);
        this.firstColumn.add(strings[16]);
        this.firstColumn.add(strings[64]);
        this.firstColumn.add(strings[6]);
        this.firstColumn.add(strings[59]);
        this.firstColumn.add(strings[51]);
        this.firstColumn.add(strings[53]);

        this.secondColumn = new Vector();
        this.secondColumn.add(strings[65]);
        this.secondColumn.add(strings[74]);
        this.secondColumn.add(strings[29]);
        this.secondColumn.add(strings[54]);
        this.secondColumn.add(strings[73]);
        this.secondColumn.add(strings[60]);
        this.secondColumn.add(strings[49]);


        //optional key row
        if (keys != null) {
            this.firstColumn.add(strings[52]);
            this.secondColumn.add(strings[18]);
        }

        //optional extra row
        if (this.extras != null) {
            this.firstColumn.add(strings[78]);
            this.secondColumn.add(strings[70]);
        }

        //report values in display units

        String deviceName=AppConfig.deviceList.resolveDevice(this.profileName);

        this.reference = AppConfig.listener.getUnit(deviceName);
        this.current = SettingsUtil.getString(AppConfig.listener.units,deviceName,reference);

        Hashtable nativeOptions = this.options;
        Vector t = SettingsUtil.getVector(nativeOptions,strings[71],SettingsUtil.getVector(nativeOptions,strings[3] ,(Vector)null));

        if((current!=null) && !current.equals(reference)) {
            t = UnitConverter.convertVector(t,this.reference,this.current);
        }

        double nxd = 50.0;  //preferred bins
        double c = MathUtil.niceValue( ((double)MathUtil.typicalRange(t))/nxd );  //typical range, preferred bins
        int decimals=2+MathUtil.decimalPlaces(c);

        if(decimals>5) {
            decimals=5; //bound
        }
        else if(decimals <0) {
            decimals=0;   //bound
        }

        decimalsBox.setSelectedItem(decimals);
        valueField.setText(SettingsUtil.format(c,decimals));

        Hashtable o = SettingsUtil.getHashtable(AppConfig.listener.deviceSettings,deviceName,(Hashtable)null);
        this.enabled = SettingsUtil.getBoolean(o,strings[21],false);

        table.refreshRows(); //update

        loading = false;        //prevent update on loading

        if(SignalMath.isActive()) {
            return;
        }

        mode=mode+1;
        ValueRowPanel.setDisplayMode(mode);
    }

    public void refresh() {
        SwingUtil.showWaitCursor(getRootPane());
        try {
            table.collectRecords();
            parent.chartView.reload();
            parent.chartView.repaint();
            updateSummary();
            SwingUtil.hideWaitCursor(getRootPane());
        }
        catch(Exception e) {
            SwingUtil.hideWaitCursor(getRootPane());
        }
    }

    void updateSummary() {
        int mode = ValueRowPanel.computeOffset();

        Hashtable o = AppConfig.deviceList.getProfileOptions(this.profileName);
        Vector filters = SettingsUtil.getVector(o, strings[55],(Vector)null);

        Vector t = AppConfig.deviceList.filterEntries(this.history,filters,this.profileName);
        t = AppConfig.deviceList.mergeEntries(t);

        String summary=strings[36];
        if(t!=null) {
            String pfx = strings[68];

            for (int i = 0; i < t.size(); i++ ) {
                Object oi = t.get(i);
                Hashtable entry = (Hashtable) oi;

                int count = SettingsUtil.getInt(entry,strings[31],-99);

                double lastPv=AppConfig.deviceList.getMinimum()+count*AppConfig.deviceList.binSize;
                double scaled = AppConfig.deviceList.toUnit(lastPv,this.scale);

                if(i==0) {
                    pfx=pfx+SettingsUtil.format(scaled,AppConfig.deviceList.precision);
                    if(mode==0) {
                        continue;
                    }

                }

                pfx=pfx+strings[75];
                pfx=pfx+SettingsUtil.format(scaled,AppConfig.deviceList.precision);
            }

            pfx=pfx+" "+this.scale;
            summary=pfx;
        }

        parent.dialog.setStatus(summary);
    }

    public void removeEntry(int i) {
        if(this.history==null) return;
        this.history.removeElementAt(i);

        if(this.history.size()==0) {
            this.history=null;
        }

        table.refreshRows();
        refresh();
    }

    public int getDecimals() {
        return (Integer) decimalsBox.getSelectedItem();
    }

    public Double getValue() {
        int decimals=getDecimals();
        Double value=0.001;
        try {
            value=SettingsUtil.parseDouble(valueField.getText());
        }
        catch(Exception e) { valueField.setText(strings[40]); }
        return SettingsUtil.parseDouble(SettingsUtil.format(value,decimals));
    }

    public void editEntry(Hashtable o) {
        int decimals=getDecimals();

        SettingsDialog8 d = new SettingsDialog8(
            this.parent.dialog,this.scale,decimals, this.keys, this.extras,this.current);
        double nxval = SettingsUtil.getDouble(o, strings[14], 0.0);
        double range = SettingsUtil.getDouble(o, strings[4],0.0);

        //select view for new entries
        if(o==null) {
            double dx = this.parent.chartView.rangeEnd - this.parent.chartView.rangeStart;
            double x0 = this.parent.chartView.rangeStart+.1*dx;
            nxval = MathUtil.roundToStep(AppConfig.deviceList.fromUnit(x0,this.scale), AppConfig.deviceList.binSize,false);
            range = MathUtil.roundToStep(AppConfig.deviceList.fromUnit( .1*dx,this.scale), AppConfig.deviceList.binSize,true);  //scaled range
            o = new Hashtable();
        }

        double end = nxval + range;
        double xb0 = MathUtil.roundToStep(AppConfig.deviceList.fromUnit(nxval,this.scale), AppConfig.deviceList.binSize,false);
        double xbf = MathUtil.roundToStep(AppConfig.deviceList.fromUnit(end,this.scale), AppConfig.deviceList.binSize,true);

        if(xbf<AppConfig.deviceList.getMinimum()) {
            xbf=AppConfig.deviceList.getMinimum();
        }

        if(xb0>AppConfig.deviceList.getMaximum()) {
            xb0= AppConfig.deviceList.getMaximum();
        }

        o.put(strings[14],AppConfig.deviceList.toUnit(xb0,this.scale));
        o.put(strings[27],AppConfig.deviceList.toUnit(xbf,this.scale));

        d.populate(o);
        d.setVisible(true);

        if(d.confirmed==false) {
            return;
        }

        Hashtable no=d.collect();
        this.normalizeEntry(no);

        if(history==null) history=new Vector();
        history.add(no);

        table.refreshRows();
        this.refresh();
    }

    public void normalizeEntry(Hashtable o) {
        double value =   SettingsUtil.getDouble(o, strings[8], 0.0);
        double range = SettingsUtil.getDouble(o, strings[9], 0.0);

        //normalize from bins
        double nxval = AppConfig.deviceList.fromUnit(value,this.scale);
        double xb1 = AppConfig.deviceList.fromUnit(range,this.scale);

        double start = AppConfig.deviceList.toPixels(nxval);
        double xe = AppConfig.deviceList.toPixels(xb1);

        range = xe-start;
        o.put(strings[14],start); //pixels

        int mode=ValueRowPanel.getDisplayMode();
        o.put(strings[43],xe-start); //pixels
        o.remove(strings[27]);


        //unit handling
        value = SettingsUtil.getDouble(o, strings[7], 0.0);
        double sxb0 = SettingsUtil.getDouble(o, strings[56], 0.0);
        range = SettingsUtil.getDouble(o, strings[13], 0.0);
        double sxb1 = SettingsUtil.getDouble(o, strings[32], 0.0);

        // map values from the current unit to the reference unit
        value = UnitConverter.convert(value,current,this.reference);
        sxb0 = UnitConverter.convert(sxb0,current,this.reference);
        range = UnitConverter.convert(range,current,this.reference);

        o.put(strings[38],range);
        o.put(strings[39],value);
        o.put(strings[33],sxb0);
        o.put(strings[16],UnitConverter.convert(sxb1,current,this.reference));

        //map the condition keyword to its stored form

        String scd = SettingsUtil.getString(o, strings[77], "");
        conditions:
        {
            if(scd.equalsIgnoreCase(strings[48])) {
                scd=strings[64];
                if(mode!=0) {
                    break conditions;
                }

            }

            if(scd.equalsIgnoreCase(strings[45])) {
                scd=strings[52];
                if(mode!=0) {
                    break conditions;
                }

            }

            if(scd.equalsIgnoreCase(strings[16])) {
                scd=strings[16];
                if(mode!=0) {
                    break conditions;
                }

            }

            if(scd.equalsIgnoreCase(strings[79])) {
                scd=strings[34];
                if(mode!=0) {
                    break conditions;
                }

            }

            if(scd.equalsIgnoreCase(strings[15])) {
                scd=strings[66];
                if(mode!=0) {
                    break conditions;
                }

            }

            if(scd.equalsIgnoreCase(strings[69])) {
                scd=strings[6];
                if(mode!=0) {
                    break conditions;
                }

            }

            if(scd.equalsIgnoreCase(strings[19])) {
                scd=strings[47];
                if(mode!=0) {
                    break conditions;
                }

            }

            if(scd.equalsIgnoreCase(strings[10])) {
                scd=strings[58];
                if(mode!=0) {
                    break conditions;
                }

            }

            if(scd.equalsIgnoreCase(strings[72])) {
                scd=strings[30];
            }
        }

        o.put(strings[17],scd);

        //create the key-list for the current entry
        if(o.get(strings[17]).equals(strings[52])) {
            String key=SettingsUtil.getString(o,strings[24],(String)null);
            Hashtable choices=this.resolveChoices(key);

            if(choices!=null) {
                o.put(strings[25],choices); //add result hashtable
            }
        }

    } //end func

    public Hashtable resolveChoices(String key) {
        Hashtable oKeyEntry=SettingsUtil.getHashtable(this.index,key,(Hashtable)null);
        int mode=ValueRowPanel.getDisplayMode();

        Hashtable choices=SettingsUtil.getHashtable(oKeyEntry, strings[41], (Hashtable) null);

        Hashtable selections=new Hashtable();  //result
        Vector mkeys=SettingsUtil.keys(choices);
        if (mkeys==null) {
            return selections;
        }

        boolean flagHasMore=false;

        for(int i=0;i<mkeys.size();i++){
            String mkey=(String) mkeys.get(i);
            Vector keys=SettingsUtil.getVector(choices, mkey,new Vector());
            if(keys.size()==1) {
                String sel=(String)keys.firstElement();
                selections.put(mkey,sel);
                if(mode!=0) {
                    continue;
                }
            }

            //more than one choice: the user has to pick
            flagHasMore=true;

            selections=new Hashtable();
        }

        if(flagHasMore==true) {
            ItemListDialog d=new ItemListDialog(
                this.parent.dialog,
                key, //key is source
                choices); //arrays

            d.loadRows(selections);
            d.setVisible(true);

            if(d.confirmed==true) {
                return d.collectResults();
            }

        }

        return selections;
    }

    public void resolveEntry(int row) {
        Hashtable o=(Hashtable) this.history.get(row);

        String key=SettingsUtil.getString(o,strings[63],(String)null);
        Hashtable choices=this.resolveChoices(key);
        if(choices!=null) {
            o.put(strings[46],choices); //add result hashtable
        }

        this.history.setElementAt(o,row);
    }

    public void zoomToEntry(int row) {
        try {
            Hashtable entry = (Hashtable) history.get(row);
            double start = SettingsUtil.getDouble(entry, strings[14], AppConfig.noValue);
            double width = SettingsUtil.getDouble(entry,strings[4], AppConfig.noValue);

            if(start==AppConfig.noValue || width==AppConfig.noValue) {
                return;
            }

            //center the view on the entry with some padding on both sides
            double center = start + width/2.0;
            double pxZero = center - 1.05*width;
            double pxEnd = center + 1.05*width;

            double xb0 = AppConfig.deviceList.toUnit(pxZero,this.scale);
            double xb1 = AppConfig.deviceList.toUnit(pxEnd,this.scale);

            parent.chartView.rangeStart=xb0;
            parent.chartView.rangeEnd=xb1;
            parent.chartView.refreshRange();
            parent.chartView.repaint();
        }
        catch (Exception err) {
            return;
        }
    }

    public void moveEntry(String name, int row) {
        int mode = ValueRowPanel.computeOffset();

        if(this.history==null) return;

        if(this.history.size()==1) return;

        if( (row==0) && (name.equals(strings[67])) ) {
            return;
        }

        if( (row==this.history.size()-1) && (name.equals(strings[2])) ) {
            return;
        }

        Hashtable o = (Hashtable) history.get(row);
        o=(Hashtable)SettingsUtil.deepCopy(o);

        if(name.equals(strings[11])) {
            history.insertElementAt(o , row - 1);
            history.removeElementAt(row + 1);
            if(mode==0) {
                table.refreshRows();
                refresh();
                return;
            }
        }

        if(name.equals(strings[5])) {
            history.insertElementAt(o , row + 2);
            history.removeElementAt(row);
        }

        table.refreshRows();
        refresh();
    }

    void onSelectionChanged(ActionEvent actionEvent) {
        if(loading) {
            return;
        }

        double value = getValue();
        int decimals = (Integer) decimalsBox.getSelectedItem();

        String s=SettingsUtil.format(value,decimals);
        valueField.setText(s);

        table.refreshRows(); //update
    }

    private static final String[] strings;
    static {
        String[] ss = new String[80];
        int count = decodeBlock(ss, 0, "", '\n', 87);
        decodeBlock(ss, count, "", '\u0006', 123);
        strings = ss;
    }

    // Splits a block into length-prefixed chunks and unscrambles each chunk
    private static int decodeBlock(String[] target, int count, String data, int firstLength, int key) {
        int pos = 0;
        int len = firstLength;
        if(data.length() == 0) return count;
        while (true) {
            char[] cs = data.substring(pos, pos + len).toCharArray();
            for (int j = 0; j < cs.length; j++) {
                cs[j] = (char) (cs[j] ^ (key ^ mask(j)));
            }

            target[count++] = new String(cs).intern();
            pos += len;
            if (pos >= data.length()) {
                return count;
            }

            len = data.charAt(pos);
            pos++;
        }
    }

    private static int mask(int position) {
        switch (position % 7) {
            case 0:
                return 111;
            case 1:
                return 12;
            case 2:
                return 55;
            case 3:
                return 6;
            case 4:
                return 83;
            case 5:
                return 2;
            default:
                return 7;
        }
    }


    static String moveUpCommand() {
        return strings[11];
    }

    static String moveDownCommand() {
        return strings[5];
    }
}
