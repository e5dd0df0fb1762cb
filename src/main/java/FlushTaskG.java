/**
 * Calls toggleGrid on the owner of the wrapped ShowPreviewAction when run.
 */
class FlushTaskG implements Runnable {

	final ShowPreviewAction action;

	FlushTaskG(ShowPreviewAction a) {
		this.action = a;
	}
	
	public void run() {
		ShowPreviewAction.getOwner(action).toggleGrid();
	}
}
