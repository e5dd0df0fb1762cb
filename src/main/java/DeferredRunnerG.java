/**
 * When run, passes the object EdtPostAction41.getHost returns for its handle to
 * Flags.performAction41.
 */
class DeferredRunnerG implements Runnable {
	final EdtPostAction41 handle;

	DeferredRunnerG(final EdtPostAction41 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction41(EdtPostAction41.getHost(handle));
	}
}
