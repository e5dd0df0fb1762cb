/**
 * When run, calls openChartDialog3 on the owner HostFilterAction.getOwner returns for its handle.
 */
class DeferredRunnerV implements Runnable {
	final HostFilterAction handle;

	DeferredRunnerV(final HostFilterAction handle) {
		this.handle = handle;
	}

	public void run() {
		HostFilterAction.getOwner(handle).openChartDialog3();
	}
}
