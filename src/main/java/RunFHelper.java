class RunFHelper implements Runnable {

	final ShowOptionsAction action;

	RunFHelper(ShowOptionsAction a) {
		this.action = a;
	}
	
	public void run() {
		MainMenuBar.callDoNothing(ShowOptionsAction.getOwner(action));
	}
}
