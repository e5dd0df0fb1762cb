/**
 * Passes EditorOwnerE's target to EditorMenuBar.updateMenuStateFor when run.
 */
class RunBHelper implements Runnable {

	final EditorOwnerE editor;

	RunBHelper(EditorOwnerE e) {
		this.editor = e;
	}
	
	public void run() {
		EditorMenuBar.updateMenuStateFor(EditorOwnerE.getTarget(editor));
	}
}
