/**
 * Runnable that calls exportAllPages on the data taken from the held DefaultsAction.
 */
class ResultUpdateTask implements Runnable
{

    ResultUpdateTask(DefaultsAction resultmodel)
    {
        model = resultmodel;
    }

    @Override
    public void run()
    {
    	DefaultsAction.getData(model).exportAllPages();
    }

    final DefaultsAction model;
}
