/**
 * When run, passes the object EdtPostAction9.getHost returns for its handle to
 * Flags.performAction9.
 */
class DeferredRunnerX implements Runnable {
	final EdtPostAction9 handle;

	DeferredRunnerX(final EdtPostAction9 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction9(EdtPostAction9.getHost(handle));
	}
}
