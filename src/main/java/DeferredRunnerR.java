/**
 * When run, calls performAction3 on the object EdtPostAction3.getHost returns for its handle.
 */
class DeferredRunnerR implements Runnable {
	final EdtPostAction3 handle;

	DeferredRunnerR(final EdtPostAction3 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction3.getHost(handle).performAction3();
	}
}
