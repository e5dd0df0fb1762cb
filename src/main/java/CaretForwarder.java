/*
 * Passes each caret movement's dot position to LineEditorDialog.onCaretMoved, along with the
 * dialog given at construction.
 */
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretForwarder implements CaretListener {
  final LineEditorDialog panel ;
  CaretForwarder( LineEditorDialog panel ) {
    this.panel = panel ; 
  }
  @Override
  public void caretUpdate( CaretEvent e ) {
    LineEditorDialog.onCaretMoved( this.panel, e.getDot() ) ;
  }
}
