/**
 * Calls reload on the owner of the wrapped ShowPrintAction when run.
 */
class FlushTaskF implements Runnable {

	final ShowPrintAction action;

	FlushTaskF(ShowPrintAction a) {
		this.action = a;
	}
	
	public void run() {
		ShowPrintAction.getOwner(action).reload();
	}
}
