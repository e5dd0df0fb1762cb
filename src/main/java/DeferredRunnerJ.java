/**
 * When run, passes the object EdtPostAction47.getHost returns for its handle to
 * Flags.performAction47.
 */
class DeferredRunnerJ implements Runnable {
	final EdtPostAction47 handle;

	DeferredRunnerJ(final EdtPostAction47 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction47(EdtPostAction47.getHost(handle));
	}
}
