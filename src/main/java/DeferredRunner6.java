/**
 * When run, calls openMainDialog on the owner HostHideAction.getOwner returns for its handle.
 */
class DeferredRunner6 implements Runnable {
	final HostHideAction handle;

	DeferredRunner6(final HostHideAction handle) {
		this.handle = handle;
	}

	public void run() {
		HostHideAction.getOwner(handle).openMainDialog();
	}
}
