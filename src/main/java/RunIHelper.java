/**
 * Passes the ShowSyncAction's owner to MainMenuBar4.callShowAbout when run.
 */
class RunIHelper implements Runnable {

	final ShowSyncAction action;

	RunIHelper(ShowSyncAction a) {
		this.action = a;
	}
	
	public void run() {
		MainMenuBar4.callShowAbout(ShowSyncAction.getOwner(action));
	}
}
