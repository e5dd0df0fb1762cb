/**
 * When run, calls performAction14 on the object EdtPostAction14.getHost returns for its handle.
 */
class DeferredRunner2 implements Runnable {
	final EdtPostAction14 handle;

	DeferredRunner2(final EdtPostAction14 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction14.getHost(handle).performAction14();
	}
}
