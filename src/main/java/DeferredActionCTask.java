/** Task of the spectrum window's menu: puts the window back on the screen. */
class DeferredActionCTask implements Runnable {
	final DeferredActionC action;

	DeferredActionCTask(DeferredActionC action) {
		this.action = action;
	}

	public void run() {
		Flags.performRestore(DeferredActionC.getOwner(action));
	}
}
