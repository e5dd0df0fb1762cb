/**
 * Passes the ShowHistoryAction's owner to MainMenuBar4.callExportDocument when run.
 */
class RunGHelper implements Runnable {

	final ShowHistoryAction action;

	RunGHelper(ShowHistoryAction a) {
		this.action = a;
	}
	
	public void run() {
		MainMenuBar4.callExportDocument(ShowHistoryAction.getOwner(action));
	}
}
