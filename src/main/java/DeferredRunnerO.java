class DeferredRunnerO implements Runnable {
	final EdtPostAction52 handle;

	DeferredRunnerO(final EdtPostAction52 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction52.getHost(handle).performAction52();
	}
}
