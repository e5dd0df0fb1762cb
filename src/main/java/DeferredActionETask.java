/** Task of the spectrum window's menu: shows the about box. */
class DeferredActionETask implements Runnable {
	final DeferredActionE action;

	DeferredActionETask(DeferredActionE action) {
		this.action = action;
	}

	public void run() {
		Flags.performAbout(DeferredActionE.getOwner(action));
	}
}
