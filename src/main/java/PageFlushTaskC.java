/**
 * Calls flush on the target that EditorOwnerC.getTarget returns when run.
 */
class PageFlushTaskC implements Runnable {

	final EditorOwnerC editor;

	PageFlushTaskC(EditorOwnerC e) {
		this.editor = e;
	}
	
	public void run() {
		EditorOwnerC.getTarget(editor).flush();
	}
}
