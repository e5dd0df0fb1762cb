import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class GraphPanel2Test {

	@Test
	void highlightsRankThePointsByTheirKeysAndLeaveTheKeysWithTheirPoints() {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		final Lattice lattice = new Lattice(AppConfig.deviceList);
		lattice.order = 3;
		lattice.spanS = new double[] {0.1, 0.2, 0.3};
		lattice.spanT = new double[] {1, 2, 3};
		lattice.spanU = new double[] {3, 1, 2};
		lattice.envelope = new double[] {0, 0};
		lattice.solver = new LookupCurve(1.0, null, null);
		lattice.solver.step = 0.001;
		final MainDialog3 dialog[] = new MainDialog3[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				frame.applySettings(new Hashtable());
				dialog[0] = new MainDialog3(frame);
				dialog[0].calculator = lattice;
				dialog[0].updateViews();
				dialog[0].dispose();
			}
		});
		assertArrayEquals(new Integer[] {1, 2, 0}, dialog[0].chart.order);
		assertArrayEquals(new double[] {3, 1, 2}, lattice.spanU);
	}
}
