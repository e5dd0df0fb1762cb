/** Task of the spectrum window's menu: stops at no entry. */
class DeferredActionATask implements Runnable {
	final DeferredActionA action;

	DeferredActionATask(DeferredActionA action) {
		this.action = action;
	}

	public void run() {
		DeferredActionA.getOwner(action).stop();
	}
}
