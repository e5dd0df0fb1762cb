class OpenLinkRunnable implements Runnable {

    final OpenLinkModel owner;

    OpenLinkRunnable(OpenLinkModel owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar2.openLink(OpenLinkModel.outer(owner));
    }
}
