/**
 * When run, calls performAction44 on the object EdtPostAction44.getHost returns for its handle.
 */
class DeferredRunner9 implements Runnable {
	final EdtPostAction44 handle;

	DeferredRunner9(final EdtPostAction44 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction44.getHost(handle).performAction44();
	}
}
