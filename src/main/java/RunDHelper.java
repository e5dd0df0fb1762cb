/**
 * Passes EditorOwnerG's target to EditorMenuBar.saveCurrentFor when run.
 */
class RunDHelper implements Runnable {

	final EditorOwnerG editor;

	RunDHelper(EditorOwnerG e) {
		this.editor = e;
	}
	
	public void run() {
		EditorMenuBar.saveCurrentFor(EditorOwnerG.getTarget(editor));
	}
}
