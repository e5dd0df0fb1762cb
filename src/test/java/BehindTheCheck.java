import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Assumptions;

import sun.reflect.ReflectionFactory;

/** Test helper: the main window built as the start builds it after the licence check, without running the check. */
final class BehindTheCheck {

	private static MainFrame3 window;

	private BehindTheCheck() {
	}

	/** Skips the calling test where there is no display (CI runs the tests under xvfb-run). */
	static void assumeDisplay() {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
	}

	/** The main window, built once a run the way the start builds it behind the check; skips the test when headless. */
	static synchronized MainFrame3 mainWindow() {
		assumeDisplay();
		if (window == null) window = build();
		return window;
	}

	/** The item of the main window's menu bar whose action is of the given class, or null. */
	static JMenuItem menuItem(Class actionClass) {
		MainFrame3 frame = mainWindow();
		for (int m = 0; m < frame.menuBar.getMenuCount(); m++) {
			JMenuItem item = find(frame.menuBar.getMenu(m), actionClass);
			if (item != null) return item;
		}
		return null;
	}

	/** Clicks the item on the event thread, as the user does, and waits until the work it posts there is done. */
	static void click(final JMenuItem item) {
		onEventThread(new Runnable() {
			public void run() {
				item.doClick(0);
			}
		});
		onEventThread(new Runnable() {
			public void run() {
			}
		});
	}

	/** Clicks the main window's item of the given action later on the event thread, and returns the window of the given class that it shows. */
	static java.awt.Window openFrom(Class actionClass, Class windowClass) throws InterruptedException {
		return openFrom(menuItem(actionClass), windowClass);
	}

	/** Clicks the button later on the event thread, and returns the window of the given class that it shows; a modal dialog blocks the event thread while it shows, so it is looked for from here. */
	static java.awt.Window openFrom(final javax.swing.AbstractButton button, Class windowClass) throws InterruptedException {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick(0);
			}
		});
		for (int tries = 0; tries < 100; tries++) {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (windowClass.isInstance(w) && w.isShowing()) return w;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Runs the job on the event thread and waits for it. */
	static void onEventThread(Runnable job) {
		try {
			SwingUtilities.invokeAndWait(job);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static JMenuItem find(JMenu menu, Class actionClass) {
		for (int i = 0; i < menu.getItemCount(); i++) {
			JMenuItem item = menu.getItem(i);
			if (item == null) continue;
			if (actionClass.isInstance(item.getAction())) return item;
			if (item instanceof JMenu) {
				JMenuItem inner = find((JMenu) item, actionClass);
				if (inner != null) return inner;
			}
		}
		return null;
	}

	// MainFrame3.initialize(), its lines before the check that the window needs, then all its lines after checkUpdates()
	private static MainFrame3 build() {
		try {
			MainFrame3 f = (MainFrame3) ReflectionFactory.getReflectionFactory()
					.newConstructorForSerialization(MainFrame3.class, JFrame.class.getDeclaredConstructor()).newInstance();
			f.addWindowListener(new WindowHandler(f));
			f.addComponentListener(new ResizeListener(f));
			AppConfig.decimalSeparator = String.valueOf(((DecimalFormat) DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator());
			f.setDefaultCloseOperation(0);
			f.setLayout(new BorderLayout());
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception ex) {
			}
			call(f, "initPaths");

			call(f, "loadSettings");
			AppConfig.tempPath = SettingsUtil.directoryPath(AppConfig.dataPath) + text(17);
			AppConfig.tempPath = SettingsUtil.directoryPath(AppConfig.tempPath);
			FileUtils.createDirectory(AppConfig.tempPath);
			AppConfig.loadSettings();
			call(f, "loadHistory");

			AppConfig.player = new ArrayUtil();
			AppConfig.recorder = new SettingsStore2();
			AppConfig.mixer = new Defaults();
			AppConfig.resources = new Icons();
			AppConfig.connectionManager = new ConnectionManager();
			AppConfig.languages = new LanguageList();
			AppConfig.deviceList = new Config();

			f.menuBar = new ActionHost(f);
			AppConfig.deviceList.statusPanel = f.menuBar;
			f.setJMenuBar(f.menuBar);
			f.menuBar.rebuild();

			f.toolBar = new ToolBarPanel2(f);
			f.toolBar.setPreferredSize(new Dimension(2000, 30));
			f.statusBar = new ControlPanel(f);
			f.addressBar = new AddressBar(false);
			f.addressBar.setPreferredSize(new Dimension(1000, 27));
			f.contentPanel = new ChartView(f, f.addressBar);
			f.addressBar.owner = f.contentPanel;
			f.addressBar.setMode(text(51));
			f.contentWrapper = new JPanel();
			f.contentWrapper.setLayout(new BorderLayout());
			f.contentWrapper.add(f.addressBar, text(53));
			f.contentWrapper.add(f.contentPanel, text(68));
			f.treePanel = new ProjectTreePanel(f);
			f.treePanel.setPreferredSize(new Dimension(500, 400));
			f.add(f.toolBar, text(91));
			f.splitPane = new JSplitPane(1, f.treePanel, f.contentWrapper);
			f.splitPane.addPropertyChangeListener(new SplitListener(f));
			f.add(f.splitPane, text(42));
			f.add(f.statusBar, text(43));
			f.setVisible(true);

			Method restore = MainFrame3.class.getDeclaredMethod("restoreSettings", Hashtable.class);
			restore.setAccessible(true);
			restore.invoke(f, (Object) null);
			SwingUtil.showDefaultCursor(f.getRootPane());
			f.validate();
			f.updateTitle();
			f.updateStatus();
			return f;
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static void call(MainFrame3 f, String name) throws Exception {
		Method m = MainFrame3.class.getDeclaredMethod(name);
		m.setAccessible(true);
		m.invoke(f);
	}

	private static String text(int index) throws Exception {
		Field strings = MainFrame3.class.getDeclaredField("strings");
		strings.setAccessible(true);
		return ((String[]) strings.get(null))[index];
	}
}
