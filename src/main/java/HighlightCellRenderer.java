/*
 * Renders each list entry as an opaque label that shows the entry's text, using the highlight font
 * when the text is among the configured device names. Selected rows are drawn cyan and other rows
 * white, all with black text.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class HighlightCellRenderer extends JLabel implements ListCellRenderer {
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    	
    	int[] themeCache = ColorThemeManager.getCache();
        setOpaque(true);
    	// The value must be a String, or this cast throws ClassCastException.
    	String label = ((String) value);
        setText(label);
        setFont(Theme.listFont);
        // Any exception during the name lookup is ignored, so the list font stays.
        try {
        	if (AppConfig.deviceList.names.contains(label)) {
        		setFont(Theme.highlightFont);
        	}
        } catch (Exception e) {
        }
        
        try {
            if (isSelected) {
                setBackground(java.awt.Color.CYAN);
                setForeground(java.awt.Color.BLACK);
                // Selection colours are kept only when the theme cache is non-null; otherwise the
                // white background below replaces them.
                if (themeCache != null) {
                    return this;
                }
            }
            setBackground(java.awt.Color.WHITE);
            setForeground(java.awt.Color.BLACK);
        } catch (Exception e) {
        	throw e;
        }
        
        return this;
    }   
}
