class DeferredRunner6 implements Runnable {
	final EdtPostAction18 handle;

	DeferredRunner6(final EdtPostAction18 handle) {
		this.handle = handle;
	}

	public void run() {
		EdtPostAction18.getHost(handle).performAction18();
	}
}
