/**
 * Runs MainMenuBar4.callShowHelp with the action's owner and AppConfig.country, only when
 * FileUtils.fileExists accepts that value, and swallows any exception.
 */
class ConditionalRunTask implements Runnable {

	final ShowNotesAction action;

	ConditionalRunTask(ShowNotesAction a) {
		this.action = a;
	}
	
	public void run() {
		try {
			if(FileUtils.fileExists(AppConfig.country)) {
				MainMenuBar4.callShowHelp(ShowNotesAction.getOwner(action), AppConfig.country);
    	 	}
		} catch(Exception e) {}
	}
}
