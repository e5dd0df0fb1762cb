/**
 * When run, passes the object EdtPostAction11.getHost returns for its handle to
 * Flags.performAction11.
 */
class DeferredRunnerZ implements Runnable {
	final EdtPostAction11 handle;

	DeferredRunnerZ(final EdtPostAction11 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction11(EdtPostAction11.getHost(handle));
	}
}
