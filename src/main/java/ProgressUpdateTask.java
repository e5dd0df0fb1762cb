/**
 * Runnable that calls editDefaults on the data taken from the held PreviewAction.
 */
class ProgressUpdateTask implements Runnable
{

    ProgressUpdateTask(PreviewAction progressmodel)
    {
        model = progressmodel;
    }

    @Override
    public void run()
    {
    	PreviewAction.getData(model).editDefaults();
    }

    final PreviewAction model;
}
