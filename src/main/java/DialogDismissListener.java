/*
 * Closes a SplashWindow on any mouse press, hiding it and then disposing it.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogDismissListener extends MouseAdapter {

    final SplashWindow dialog;

    DialogDismissListener(SplashWindow d) {
        super();
        dialog = d;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        dialog.setVisible(false);
        dialog.dispose();
    }
}
