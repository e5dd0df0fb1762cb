/**
 * When run, calls openGraphDialog on the owner HostEditAction.getOwner returns for its handle.
 */
class DeferredRunnerQ implements Runnable {
	final HostEditAction handle;

	DeferredRunnerQ(final HostEditAction handle) {
		this.handle = handle;
	}

	public void run() {
		HostEditAction.getOwner(handle).openGraphDialog();
	}
}
