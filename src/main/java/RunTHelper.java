/**
 * Passes EditorOwnerB's target to EditorMenuBar.toggleFullscreenFor when run.
 */
class RunTHelper implements Runnable {

	final EditorOwnerB editor;

	RunTHelper(EditorOwnerB e) {
		this.editor = e;
	}
	
	public void run() {
		EditorMenuBar.toggleFullscreenFor(EditorOwnerB.getTarget(editor));
	}
}
