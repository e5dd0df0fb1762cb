/**
 * When run, calls performAction51 on the object EdtPostAction51.getHost returns for its handle.
 */
class DeferredRunnerN implements Runnable {
	final EdtPostAction51 handle;

	DeferredRunnerN(final EdtPostAction51 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction51.getHost(handle).performAction51();
	}
}
