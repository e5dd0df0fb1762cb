class RenderTask implements Runnable {

    final HwInvokeLaterAction17 action;

    RenderTask(HwInvokeLaterAction17 hwinvokelateraction17)
    {
        action = hwinvokelateraction17;
    }

    public void run()
    {
        HwInvokeLaterAction17.getOwner(action).render();
    }
}
