/**
 * When run, calls performAction6 on the object EdtPostAction6.getHost returns for its handle.
 */
class DeferredRunnerU implements Runnable {
	final EdtPostAction6 handle;

	DeferredRunnerU(final EdtPostAction6 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction6.getHost(handle).performAction6();
	}
}
