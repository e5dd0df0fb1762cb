class DeferredRunnerW implements Runnable {
	final EdtPostAction8 handle;

	DeferredRunnerW(final EdtPostAction8 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction8.getHost(handle).performAction8();
	}
}
