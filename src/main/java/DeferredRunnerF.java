/**
 * When run, calls performAction40 on the object EdtPostAction40.getHost returns for its handle.
 */
class DeferredRunnerF implements Runnable {
	final EdtPostAction40 handle;

	DeferredRunnerF(final EdtPostAction40 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction40.getHost(handle).performAction40();
	}
}
