/*
 * Opens dialogs from menu items and checks what they show and who owns them. The file test clicks
 * the item later on the event thread, so the test thread is free to poll for the file chooser that
 * the click brings up. It then picks a temporary data file in that chooser and waits for the first
 * channel dialog to show the file. The waits poll every 50 ms for at most 100 tries, about 5 s.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

class OpenersATest {

	@Test
	void fileDetailsItemShowsTheChosenDataFileInTheChannelsDetailWindow() throws Exception {
		final JMenuItem item = BehindTheCheck.menuItem(FileDetailsAction.class);
		final File data = Files.createTempFile("details", ".txt").toFile();
		// Two rows of two numbers each give the details window a small data file to read.
		Files.write(data.toPath(), "1 2\n3 4\n".getBytes());
		// The click is queued rather than run here, because the test thread has to stay free to
		// look for the chooser while the click is being handled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.doClick(0);
			}
		});
		final JFileChooser chooser = waitForChooser();
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				chooser.setSelectedFile(data);
				chooser.approveSelection();
			}
		});
		// Waits up to about 5 s, because the detail window appears only after the chooser's
		// approval has been handled.
		for (int tries = 0; tries < 100 && (AppConfig.channels[0] == null || !AppConfig.channels[0].isShowing()); tries++) Thread.sleep(50);
		final HostDialog dialog = AppConfig.channels[0];
		assertTrue(dialog.isShowing());
		// The content panel's titled border carries the chosen file's path.
		assertEquals(data.getPath(), ((TitledBorder) dialog.content.getBorder()).getTitle());
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog.dispose();
			}
		});
		data.delete();
	}

	@Test
	void mainWindowsGroupsItemOpensTheGroupedListOnTheMainWindow() throws Exception {
		final Window list = BehindTheCheck.openFrom(GroupsEditAction2.class, GroupedListDialog.class);
		assertNotNull(list, "the grouped list did not open");
		dispose(list);
		// The owner is still readable after dispose and must be the shared main window.
		assertSame(BehindTheCheck.mainWindow(), list.getOwner());
	}

	private static void dispose(final Window window) {
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				window.dispose();
			}
		});
	}

	/**
	 * Returns the first chooser found inside any showing window. It scans all windows on each try
	 * and throws an AssertionError after 100 tries of 50 ms.
	 */
	private static JFileChooser waitForChooser() throws InterruptedException {
		for (int tries = 0; tries < 100; tries++) {
			for (Window window : Window.getWindows()) {
				JFileChooser chooser = window.isShowing() ? find(window) : null;
				if (chooser != null) return chooser;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no file chooser");
	}

	/**
	 * Depth-first search that also counts the container itself. It returns the first JFileChooser
	 * met, or null if there is none.
	 */
	private static JFileChooser find(Container container) {
		if (container instanceof JFileChooser) return (JFileChooser) container;
		for (int i = 0; i < container.getComponentCount(); i++) {
			if (container.getComponent(i) instanceof Container) {
				JFileChooser chooser = find((Container) container.getComponent(i));
				if (chooser != null) return chooser;
			}
		}
		return null;
	}
}
