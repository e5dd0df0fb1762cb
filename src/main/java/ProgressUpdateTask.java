class ProgressUpdateTask implements Runnable
{

    ProgressUpdateTask(ProgressModel progressmodel)
    {
        model = progressmodel;
    }

    @Override
    public void run()
    {
    	MainMenuBar.updateProgress(ProgressModel.getData(model));
    }

    final ProgressModel model;
}
