/**
 * Passes the ShowAboutAction's owner to MainMenuBar4.callToggleRuler when run.
 */
class RunEHelper implements Runnable {

	final ShowAboutAction action;

	RunEHelper(ShowAboutAction a) {
		this.action = a;
	}
	
	public void run() {
		MainMenuBar4.callToggleRuler(ShowAboutAction.getOwner(action));
	}
}
