/** Task of the spectrum window's menu: opens the help file. */
class DeferredActionDTask implements Runnable {
	final DeferredActionD action;

	DeferredActionDTask(DeferredActionD action) {
		this.action = action;
	}

	public void run() {
		Flags.performHelp(DeferredActionD.getOwner(action));
	}
}
