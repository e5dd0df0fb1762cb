/**
 * Passes the ShowTodoAction's owner to MainMenuBar4.callEditSize when run.
 */
class RunHHelper implements Runnable {

	final ShowTodoAction action;

	RunHHelper(ShowTodoAction a) {
		this.action = a;
	}
	
	public void run() {
		MainMenuBar4.callEditSize(ShowTodoAction.getOwner(action));
	}
}
