/**
 * When run, calls performAction5 on the object EdtPostAction5.getHost returns for its handle.
 */
class DeferredRunnerT implements Runnable {
	final EdtPostAction5 handle;

	DeferredRunnerT(final EdtPostAction5 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction5.getHost(handle).performAction5();
	}
}
