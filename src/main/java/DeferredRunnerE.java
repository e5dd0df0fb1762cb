class DeferredRunnerE implements Runnable {
	final EdtPostAction39 handle;

	DeferredRunnerE(final EdtPostAction39 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction39.getHost(handle).performAction39();
	}
}
