/**
 * When run, calls performAction16 on the object EdtPostAction16.getHost returns for its handle.
 */
class DeferredRunner4 implements Runnable {
	final EdtPostAction16 handle;

	DeferredRunner4(final EdtPostAction16 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction16.getHost(handle).performAction16();
	}
}
