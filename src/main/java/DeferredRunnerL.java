/**
 * When run, passes the object EdtPostAction49.getHost returns for its handle to
 * Flags.performAction49.
 */
class DeferredRunnerL implements Runnable {
	final EdtPostAction49 handle;

	DeferredRunnerL(final EdtPostAction49 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction49(EdtPostAction49.getHost(handle));
	}
}
