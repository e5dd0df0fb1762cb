/**
 * When run, calls performAction12 on the object EdtPostAction12.getHost returns for its handle.
 */
class DeferredRunner0 implements Runnable {
	final EdtPostAction12 handle;

	DeferredRunner0(final EdtPostAction12 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction12.getHost(handle).performAction12();
	}
}
