/**
 * Passes the ShowOptionsAction's owner to MainMenuBar4.callDoNothing when run.
 */
class RunFHelper implements Runnable {

	final ShowOptionsAction action;

	RunFHelper(ShowOptionsAction a) {
		this.action = a;
	}
	
	public void run() {
		MainMenuBar4.callDoNothing(ShowOptionsAction.getOwner(action));
	}
}
