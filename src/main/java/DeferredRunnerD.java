/**
 * When run, calls performAction38 on the object EdtPostAction38.getHost returns for its handle.
 */
class DeferredRunnerD implements Runnable {
	final EdtPostAction38 handle;

	DeferredRunnerD(final EdtPostAction38 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction38.getHost(handle).performAction38();
	}
}
