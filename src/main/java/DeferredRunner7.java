/**
 * When run, passes the object EdtPostAction19.getHost returns for its handle to
 * Flags.performAction19.
 */
class DeferredRunner7 implements Runnable {
	final EdtPostAction19 handle;

	DeferredRunner7(final EdtPostAction19 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction19(EdtPostAction19.getHost(handle));
	}
}
