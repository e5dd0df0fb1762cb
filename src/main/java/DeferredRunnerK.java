/**
 * When run, passes the object EdtPostAction48.getHost returns for its handle to
 * Flags.performAction48.
 */
class DeferredRunnerK implements Runnable {
	final EdtPostAction48 handle;

	DeferredRunnerK(final EdtPostAction48 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction48(EdtPostAction48.getHost(handle));
	}
}
