class FlushRunnable implements Runnable
{

    FlushRunnable(ViewController viewcontroller)
    {
        controller = viewcontroller;
    }

    @Override
    public void run()
    {
    	ViewController.getPlot(controller).refresh();
    }

    final ViewController controller;
}
