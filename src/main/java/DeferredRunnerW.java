/**
 * When run, calls toggleTooltips on the owner HostGroupAction.getOwner returns for its handle.
 */
class DeferredRunnerW implements Runnable {
	final HostGroupAction handle;

	DeferredRunnerW(final HostGroupAction handle) {
		this.handle = handle;
	}

	public void run() {
		HostGroupAction.getOwner(handle).toggleTooltips();
	}
}
