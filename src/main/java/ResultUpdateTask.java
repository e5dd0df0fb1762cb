class ResultUpdateTask implements Runnable
{

    ResultUpdateTask(ResultModel resultmodel)
    {
        model = resultmodel;
    }

    @Override
    public void run()
    {
    	MainMenuBar.updateResult(ResultModel.getData(model));
    }

    final ResultModel model;
}
