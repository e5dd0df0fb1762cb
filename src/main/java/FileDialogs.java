/*
 * Wraps JFileChooser in one static call: it builds a chooser at the starting folder, sets the
 * title and any filter, shows it modally, and turns the answer into a path string.
 */
import java.awt.Component;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/** The file chooser dialog through which the windows pick a file to open or save. */
public class FileDialogs {

    /**
     * Lets the user pick a file, starting in path, with filter: an open dialog when open is true,
     * else a save dialog. Returns the chosen file's full path, or null when the dialog is cancelled.
     */
    public static String chooseFile(Component parent, String title, String path, boolean open,
            FileNameExtensionFilter filter) {
        JFileChooser chooser = new JFileChooser(path);
        chooser.setDialogTitle(title);
        // A null filter leaves the chooser's default all-files filter in place.
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
        int result = open ? chooser.showOpenDialog(parent) : chooser.showSaveDialog(parent);
        // Cancel, closing the dialog and an error all give something other than APPROVE_OPTION, so
        // each returns null.
        if (result != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return chooser.getSelectedFile().getAbsolutePath();
    }
}
