class DeferredRunnerQ implements Runnable {
	final EdtPostAction2 handle;

	DeferredRunnerQ(final EdtPostAction2 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction2.getHost(handle).performAction2();
	}
}
