/**
 * When run, calls performAction50 on the object EdtPostAction50.getHost returns for its handle.
 */
class DeferredRunnerM implements Runnable {
	final EdtPostAction50 handle;

	DeferredRunnerM(final EdtPostAction50 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction50.getHost(handle).performAction50();
	}
}
