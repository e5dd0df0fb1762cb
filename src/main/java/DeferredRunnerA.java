/**
 * When run, calls openChartDialog2 with false on the owner TrackerAction.getOwner returns for its
 * handle.
 */
class DeferredRunnerA implements Runnable {
	final TrackerAction handle;

	DeferredRunnerA(final TrackerAction handle) {
		this.handle = handle;
	}

	public void run() {
		TrackerAction.getOwner(handle).openChartDialog2(false);
	}
}
