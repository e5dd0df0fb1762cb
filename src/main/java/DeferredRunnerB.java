/**
 * When run, calls performAction36 on the object EdtPostAction36.getHost returns for its handle.
 */
class DeferredRunnerB implements Runnable {
	final EdtPostAction36 handle;

	DeferredRunnerB(final EdtPostAction36 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction36.getHost(handle).performAction36();
	}
}
