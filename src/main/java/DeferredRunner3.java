/**
 * When run, passes the object EdtPostAction15.getHost returns for its handle to
 * Flags.performAction15.
 */
class DeferredRunner3 implements Runnable {
	final EdtPostAction15 handle;

	DeferredRunner3(final EdtPostAction15 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction15(EdtPostAction15.getHost(handle));
	}
}
