class LoadDocumentRunnable implements Runnable {

    final LoadDocumentModel owner;

    LoadDocumentRunnable(LoadDocumentModel owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar2.loadDocument(LoadDocumentModel.outer(owner));
    }
}
