/**
 * Passes ItemOwnerB's target to ActionHost.performB when run.
 */
class RunJRunnable implements Runnable {

	final ItemOwnerB item;

	RunJRunnable(ItemOwnerB i) {
		this.item = i;
	}
	
	public void run() {
		ActionHost.performB(ItemOwnerB.getTarget(item));
	}
}
