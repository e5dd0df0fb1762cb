/**
 * When run, calls openMainFrame on the owner Balancer.getOwner returns for its handle.
 */
class DeferredRunnerO implements Runnable {
	final Balancer handle;

	DeferredRunnerO(final Balancer handle) {
		this.handle = handle;
	}

	public void run() {
		Balancer.getOwner(handle).openMainFrame();
	}
}
