/**
 * Passes ItemOwnerC's target to ActionHost.performC when run.
 */
class RunKRunnable implements Runnable {

	final ItemOwnerC item;

	RunKRunnable(ItemOwnerC i) {
		this.item = i;
	}
	
	public void run() {
		ActionHost.performC(ItemOwnerC.getTarget(item));
	}
}
