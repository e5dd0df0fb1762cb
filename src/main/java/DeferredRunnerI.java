/**
 * When run, calls performAction46 on the object EdtPostAction46.getHost returns for its handle.
 */
class DeferredRunnerI implements Runnable {
	final EdtPostAction46 handle;

	DeferredRunnerI(final EdtPostAction46 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction46.getHost(handle).performAction46();
	}
}
