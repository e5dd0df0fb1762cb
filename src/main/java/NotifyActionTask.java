/**
 * Runnable that passes the held NotifyAction's owner to RangePlotPanel.accessNotifyChange.
 */
class NotifyActionTask implements Runnable {
    final NotifyAction fs;

    NotifyActionTask(NotifyAction fs) { this.fs = fs; }

    public void run() { RangePlotPanel.accessNotifyChange(NotifyAction.getOwner(fs)); }
}
