class ListUpdateTask implements Runnable
{

    ListUpdateTask(ListModel listmodel)
    {
        model = listmodel;
    }

    @Override
    public void run()
    {
    	MainMenuBar.updateList(ListModel.getData(model));
    }

    final ListModel model;
}
