/**
 * Passes EditorOwnerF's target to EditorMenuBar.updateSizeItemsFor when run.
 */
class RunCHelper implements Runnable {

	final EditorOwnerF editor;

	RunCHelper(EditorOwnerF e) {
		this.editor = e;
	}
	
	public void run() {
		EditorMenuBar.updateSizeItemsFor(EditorOwnerF.getTarget(editor));
	}
}
