/** Task of the spectrum window's menu: edits the window size. */
class DeferredActionBTask implements Runnable {
	final DeferredActionB action;

	DeferredActionBTask(DeferredActionB action) {
		this.action = action;
	}

	public void run() {
		Flags.performResize(DeferredActionB.getOwner(action));
	}
}
