/*
 * A transparent label kept with its MainDialog; setInfo shows null as empty text, so a null
 * message clears the previous one.
 */
import javax.swing.JLabel;

/** The message label in the plot window's tool bar row. */
public class InfoLabel extends JLabel {

    final MainDialog owner;

    public InfoLabel(MainDialog owner) {
        this.owner = owner;
        setOpaque(false);
    }

    public void setInfo(String text) {
        setText((text == null) ? "" : text);
    }
}
