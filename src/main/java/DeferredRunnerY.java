/**
 * When run, calls performAction10 on the object EdtPostAction10.getHost returns for its handle.
 */
class DeferredRunnerY implements Runnable {
	final EdtPostAction10 handle;

	DeferredRunnerY(final EdtPostAction10 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction10.getHost(handle).performAction10();
	}
}
