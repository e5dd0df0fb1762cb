/**
 * When run, passes the object EdtPostAction17.getHost returns for its handle to
 * Flags.performAction17.
 */
class DeferredRunner5 implements Runnable {
	final EdtPostAction17 handle;

	DeferredRunner5(final EdtPostAction17 handle) {
		this.handle = handle;
	}

	public void run() {
		Flags.performAction17(EdtPostAction17.getHost(handle));
	}
}
