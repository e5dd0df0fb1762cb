/**
 * Runnable that passes the held PrintAction2's data to MainMenuBar.performEditSettings when run.
 */
class ListUpdateTask implements Runnable
{

    ListUpdateTask(PrintAction2 listmodel)
    {
        model = listmodel;
    }

    @Override
    public void run()
    {
    	MainMenuBar.performEditSettings(PrintAction2.getData(model));
    }

    final PrintAction2 model;
}
