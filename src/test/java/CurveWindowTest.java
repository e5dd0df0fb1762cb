import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CurveWindowTest {

	@Test
	void curveWindowOpensFromTheMainWindowsItemWithItsMenuBar() {
		BehindTheCheck.click(BehindTheCheck.menuItem(Balancer.class));
		MainFrame opened = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof MainFrame && w.isShowing()) opened = (MainFrame) w;
		}
		assertNotNull(opened, "the curve window did not open");
		final MainFrame window = opened;
		try {
			assertSame(window.menuBar, window.getJMenuBar());
		} finally {
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					window.dispose();
				}
			});
		}
	}

	@Test
	void chartEditorsGroupsItemOpensTheGroupedListForTheChartEditor() throws Exception {
		final ChartDialog editor = (ChartDialog) BehindTheCheck.openFrom(Renderer.class, ChartDialog.class);
		assertNotNull(editor, "the chart editor did not open");
		final Window shown = BehindTheCheck.openFrom(editor.menuBar.groupsItem, GroupedListDialog.class);
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				if (shown != null) shown.dispose();
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				editor.dispose();
			}
		});
		assertNotNull(shown, "the grouped list did not open");
		assertSame(editor, shown.getOwner());
	}
}
