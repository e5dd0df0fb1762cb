/**
 * Passes EditorOwnerH's target to EditorMenuBar.saveAsFor when run.
 */
class RunEUHelper implements Runnable {

	final EditorOwnerH editor;

	RunEUHelper(EditorOwnerH e) {
		this.editor = e;
	}
	
	public void run() {
		EditorMenuBar.saveAsFor(EditorOwnerH.getTarget(editor));
	}
}
