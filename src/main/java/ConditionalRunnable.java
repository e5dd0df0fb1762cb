/**
 * Runnable that, only if the file named by AppConfig.country exists, passes the model's data and
 * that name to MainMenuBar.performOpenUrl, discarding any exception.
 */
class ConditionalRunnable implements Runnable
{

    ConditionalRunnable(HelpAction5 statusmodel)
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
                MainMenuBar.performOpenUrl(HelpAction5.getData(model), AppConfig.country);
            }
        }
        catch(Exception exception) { }
    }

    final HelpAction5 model;
}
