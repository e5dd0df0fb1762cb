import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogDismissListener extends MouseAdapter {

    final PopupDialog dialog;

    DialogDismissListener(PopupDialog d) {
        super();
        dialog = d;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        dialog.setVisible(false);
        dialog.dispose();
    }
}
