/**
 * When run, passes the object EdtPostAction13.getHost returns for its handle to
 * Flags.performAction13.
 */
class DeferredRunner1 implements Runnable {
	final EdtPostAction13 handle;

	DeferredRunner1(final EdtPostAction13 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction13(EdtPostAction13.getHost(handle));
	}
}
