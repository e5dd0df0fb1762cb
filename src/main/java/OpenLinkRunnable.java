/**
 * Runnable whose run passes the held menu bar to MainMenuBar2.openLink.
 */
class OpenLinkRunnable implements Runnable {

    final MainMenuBar2 owner;

    OpenLinkRunnable(MainMenuBar2 owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar2.openLink(owner);
    }
}
