/*
 * Keeps the panel's editor pane sized to its scroll pane on each resize, 20 smaller in both
 * directions, so a 400 by 300 scroll pane gives a 380 by 280 editor.
 */
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter2 extends ComponentAdapter {
   final EntryPanel panel;

   ResizeAdapter2(EntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void componentResized(ComponentEvent event) {
      this.panel.editorPane.setSize(new Dimension(this.panel.scrollPane.getWidth() - 20, this.panel.scrollPane.getHeight() - 20));
   }
}
