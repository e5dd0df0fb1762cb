class RunGHelper implements Runnable {

	final ShowHistoryAction action;

	RunGHelper(ShowHistoryAction a) {
		this.action = a;
	}
	
	public void run() {
		MainMenuBar.callExportDocument(ShowHistoryAction.getOwner(action));
	}
}
