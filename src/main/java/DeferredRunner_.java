/**
 * When run, calls performAction45 on the object EdtPostAction45.getHost returns for its handle.
 */
class DeferredRunner_ implements Runnable {
	final EdtPostAction45 handle;

	DeferredRunner_(final EdtPostAction45 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction45.getHost(handle).performAction45();
	}
}
