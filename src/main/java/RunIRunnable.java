/**
 * Passes ItemOwnerA's target to ActionHost.performA when run.
 */
class RunIRunnable implements Runnable {

	final ItemOwnerA item;

	RunIRunnable(ItemOwnerA i) {
		this.item = i;
	}
	
	public void run() {
		ActionHost.performA(ItemOwnerA.getTarget(item));
	}
}
