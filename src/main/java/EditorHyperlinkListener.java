/*
 * Hands the URL of an activated hyperlink, as a string, to BrowserLauncher.openBrowser; entered
 * and exited hyperlink events are ignored, and the stored panel is not used here.
 */
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class EditorHyperlinkListener implements HyperlinkListener
{
    final JPanel owner;
    
    EditorHyperlinkListener(final JPanel owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void hyperlinkUpdate(final HyperlinkEvent hyperlinkEvent) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(hyperlinkEvent.getEventType())) {
            BrowserLauncher.openBrowser(hyperlinkEvent.getURL().toString());
        }
    }
}
