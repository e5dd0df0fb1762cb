/**
 * When run, passes the object EdtPostAction42.getHost returns for its handle to
 * Flags.performAction42.
 */
class DeferredRunnerH implements Runnable {
	final EdtPostAction42 handle;

	DeferredRunnerH(final EdtPostAction42 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction42(EdtPostAction42.getHost(handle));
	}
}
