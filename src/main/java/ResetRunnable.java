/**
 * Runnable whose run calls editPreferences on Session.getOwner of the held session.
 */
class ResetRunnable implements Runnable {

    final Session owner;

    ResetRunnable(Session owner) {
        this.owner = owner;
    }

    public void run() {
        Session.getOwner(owner).editPreferences();
    }
}
