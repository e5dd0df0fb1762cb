/*
 * Exercises the shared main window through BehindTheCheck. The first test checks its panels, its
 * eight menus and the items of several actions. The second toggles the tree twice. The third puts
 * two overlapping groups into the shared AppConfig.listener and runs the merge item on them. The
 * window is shared by all tests, so any state a test changes stays changed unless the test puts it
 * back.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class MainWindowTest {

	@Test
	void mainWindowComesUpWithItsPanelsAndTheMenuBarHoldingTheActions() {
		MainFrame3 frame = BehindTheCheck.mainWindow();
		assertTrue(frame.isShowing());
		// The frame's menuBar field must be the bar actually installed on the window.
		assertSame(frame.menuBar, frame.getJMenuBar());
		assertEquals(8, frame.menuBar.getMenuCount());
		assertNotNull(BehindTheCheck.menuItem(ItemOwnerA.class));
		assertNotNull(BehindTheCheck.menuItem(DeferredAction04.class));
		assertNotNull(BehindTheCheck.menuItem(DeferredAction19.class));
		assertTrue(frame.treePanel.isShowing());
		assertTrue(frame.contentPanel.isShowing());
		assertTrue(frame.addressBar.isShowing());
		assertTrue(frame.statusBar.isShowing());
		// The address bar's owner has to be the very content panel that is shown.
		assertSame(frame.contentPanel, frame.addressBar.owner);
	}

	@Test
	void treeSwitchHidesTheTreeAndShowsItAgain() {
		MainFrame3 frame = BehindTheCheck.mainWindow();
		JMenuItem item = BehindTheCheck.menuItem(ItemOwnerA.class);
		// The same item hides the tree on the first click and shows it again on the second.
		BehindTheCheck.click(item);
		assertFalse(frame.treePanel.isVisible());
		BehindTheCheck.click(item);
		assertTrue(frame.treePanel.isVisible());
	}

	@Test
	void mergeJoinsAllGroupsIntoTheFirstWithoutRepeatsAndShowsThem() {
		MainFrame3 frame = BehindTheCheck.mainWindow();
		// The two groups share "b", so a merge that keeps repeats would give four names instead of
		// three.
		Vector groups = new Vector();
		groups.add(new Vector(Arrays.asList("a", "b")));
		groups.add(new Vector(Arrays.asList("b", "c")));
		AppConfig.listener.groups = groups;
		// The merge works in place: the outer Vector shrinks to one group, and that same Vector
		// becomes the content panel's items.
		BehindTheCheck.click(BehindTheCheck.menuItem(DeferredAction04.class));
		assertEquals(1, groups.size());
		assertEquals(Arrays.asList("a", "b", "c"), groups.get(0));
		assertSame(groups, frame.contentPanel.items);
		assertTrue(AppConfig.modified);
		// Clears the shared groups again so later tests do not see them.
		AppConfig.listener.groups = null;
	}
}
