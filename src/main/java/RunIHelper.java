class RunIHelper implements Runnable {

	final ShowSyncAction action;

	RunIHelper(ShowSyncAction a) {
		this.action = a;
	}
	
	public void run() {
		MainMenuBar.callShowAbout(ShowSyncAction.getOwner(action));
	}
}
