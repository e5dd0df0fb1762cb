class DeferredRunnerV implements Runnable {
	final EdtPostAction7 handle;

	DeferredRunnerV(final EdtPostAction7 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction7.getHost(handle).performAction7();
	}
}
