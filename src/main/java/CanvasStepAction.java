/*
 * Each timer event calls the static CanvasView.step on the view given at construction; the
 * listener keeps no state itself.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The animator's tick of a CanvasView: moves its current sample on by one step. */
class CanvasStepAction implements ActionListener {
   final CanvasView view;

   CanvasStepAction(CanvasView view) {
      this.view = view;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      CanvasView.step(this.view);
   }
}
