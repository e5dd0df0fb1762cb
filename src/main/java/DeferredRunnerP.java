/**
 * When run, passes the object EdtPostAction1.getHost returns for its handle to
 * Flags.performAction1.
 */
class DeferredRunnerP implements Runnable {
	final EdtPostAction1 handle;

	DeferredRunnerP(final EdtPostAction1 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction1(EdtPostAction1.getHost(handle));
	}
}
