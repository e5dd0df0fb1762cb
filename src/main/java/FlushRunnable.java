/**
 * Runnable that asks the owner of the held ReporterAction to open its report dialog.
 */
class FlushRunnable implements Runnable
{

    FlushRunnable(ReporterAction viewcontroller)
    {
        controller = viewcontroller;
    }

    @Override
    public void run()
    {
    	ReporterAction.getOwner(controller).openReportDialog2();
    }

    final ReporterAction controller;
}
