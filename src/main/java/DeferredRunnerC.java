/**
 * When run, calls performAction37 on the object EdtPostAction37.getHost returns for its handle.
 */
class DeferredRunnerC implements Runnable {
	final EdtPostAction37 handle;

	DeferredRunnerC(final EdtPostAction37 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction37.getHost(handle).performAction37();
	}
}
