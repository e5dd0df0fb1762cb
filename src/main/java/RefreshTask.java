class RefreshTask implements Runnable {

	final EditorOwnerD editor;

	RefreshTask(EditorOwnerD e) {
		this.editor = e;
	}
	
	public void run() {
		EditorOwnerD.getTarget(editor).refresh();
	}
}
