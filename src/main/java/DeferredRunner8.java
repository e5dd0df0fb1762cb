/**
 * When run, calls performAction43 on the object EdtPostAction43.getHost returns for its handle.
 */
class DeferredRunner8 implements Runnable {
	final EdtPostAction43 handle;

	DeferredRunner8(final EdtPostAction43 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction43.getHost(handle).performAction43();
	}
}
