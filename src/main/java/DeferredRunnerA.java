class DeferredRunnerA implements Runnable {
	final EdtPostAction35 handle;

	DeferredRunnerA(final EdtPostAction35 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction35.getHost(handle).performAction35(false);
	}
}
