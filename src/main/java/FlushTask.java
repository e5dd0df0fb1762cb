/**
 * Calls flush on the target that PageOwner.getTarget returns for the wrapped page.
 */
class FlushTask implements Runnable {

	final PageOwner page;

	FlushTask(PageOwner p) {
		this.page = p;
	}
	
	public void run() {
		PageOwner.getTarget(page).flush();
	}
}
