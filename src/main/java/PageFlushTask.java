/**
 * Calls editOptions on the owner of the wrapped ShowStatusAction2 when run.
 */
class PageFlushTask implements Runnable {

	final ShowStatusAction2 action;

	PageFlushTask(ShowStatusAction2 a) {
		this.action = a;
	}
	
	public void run() {
		ShowStatusAction2.getOwner(action).editOptions();
	}
}
