import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretForwarder implements CaretListener {
  final LineEditorDialog panel ;
  CaretForwarder( LineEditorDialog panel ) {
    this.panel = panel ; 
  }
  @Override
  public void caretUpdate( CaretEvent e ) {
    this.panel.updateStatus( e.getDot() ) ;
  }
}
