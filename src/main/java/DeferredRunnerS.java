/**
 * When run, calls performAction4 on the object EdtPostAction4.getHost returns for its handle.
 */
class DeferredRunnerS implements Runnable {
	final EdtPostAction4 handle;

	DeferredRunnerS(final EdtPostAction4 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction4.getHost(handle).performAction4();
	}
}
