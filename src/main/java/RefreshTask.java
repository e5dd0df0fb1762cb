/**
 * Calls saveAs on the owner that Loader.getOwner returns when run.
 */
class RefreshTask implements Runnable {

	final Loader editor;

	RefreshTask(Loader e) {
		this.editor = e;
	}
	
	public void run() {
		Loader.getOwner(editor).saveAs();
	}
}
