/**
 * When run, calls openMainDialog3 on the owner Indexer.getOwner returns for its handle.
 */
class DeferredRunnerE implements Runnable {
	final Indexer handle;

	DeferredRunnerE(final Indexer handle) {
		this.handle = handle;
	}

	public void run() {
		Indexer.getOwner(handle).openMainDialog3();
	}
}
