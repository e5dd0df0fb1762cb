class ConditionalRunnable implements Runnable
{

    ConditionalRunnable(StatusModel statusmodel)
    {
        model = statusmodel;
    }

    @Override
    public void run()
    {
        try
        {
            if(FileUtils.fileExists(AppConfig.country))
            {
                MainMenuBar.openStatusFile(StatusModel.getData(model), AppConfig.country);
            }
        }
        catch(Exception exception) { }
    }

    final StatusModel model;
}
