import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/** Listener for mouse events on the tree of the tree menu panel. On mouse press, selects the node under the cursor; on right-click, hands the node under the cursor to the panel's popup handling. */
class TreeMouseListener extends MouseAdapter {

    /** Tree menu panel containing the tree and popup handling. */
    final ProjectTreePanel treeView;

    /** Constructs this listener for the given tree menu panel instance. */
    TreeMouseListener(ProjectTreePanel tm) {
        super();
        treeView = tm;
    }

    /** On a single left or right press, selects the tree node under the cursor. */
    @Override
    public void mousePressed(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1
                || e.getButton() == MouseEvent.BUTTON3) {
            if (e.getClickCount() == 1) {
                int row = treeView.tree.getRowForLocation(e.getX(), e.getY());
                TreePath path = treeView.tree.getPathForLocation(
                        e.getX(), e.getY());
                if (row != -1) {
                    TreeItemNode node = (TreeItemNode) path
                            .getLastPathComponent();
                    treeView.selectNode(node);
                }
            }
        }
    }

    /** On a single right-click, stores the node under the cursor and dispatches the popup for it. */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3) {
            if (e.getClickCount() == 1) {
                int row = treeView.tree.getRowForLocation(e.getX(), e.getY());
                TreePath path = treeView.tree.getPathForLocation(
                        e.getX(), e.getY());
                if (row != -1) {
                    treeView.contextNode
                            = (TreeItemNode) path.getLastPathComponent();
                    ProjectTreePanel.invokeShowContextMenu(
                            treeView, treeView.contextNode, e);
                }
            }
        }
    }
}
